/*
 * A plain Button subclass that adds no behaviour.
 */
package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The SDK's button, as layouts declare it.
 */
public class NXCommmonButton extends Button {
    public NXCommmonButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so declaring the button in XML needs
     * it.
     */
    public NXCommmonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
