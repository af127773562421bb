package kr.co.callalin.mdev.android.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NXUIUtil {

    /** A text view holding message, padded by paddingDip on each side. */
    public static View makeTextView(Context context, String message, int paddingDip) {
        TextView textView = new TextView(context);
        textView.setText(message);
        int padding = NXGraphicUtil.dipToPix(context, paddingDip);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
