package kr.co.callalin.mdev.android.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Makes the SDK's toasts. A duration of 0 is short and any other long; yOffset moves the toast
 * up from the bottom.
 */
public class NXToast {

    public static Toast makeText(Context context, String text, int duration, int yOffset) {
        Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return toast;
    }

    /** A toast showing the icon beside the text; a login type without a message shows no text. */
    public static Toast make(Context context, int iconResourceId, String text, int duration, int yOffset) {
        Toast toast = makeText(context, text == null ? "" : text, duration, yOffset);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResourceId);
        layout.addView(icon);
        TextView message = new TextView(context);
        message.setText(text);
        layout.addView(message);
        toast.setView(layout);
        return toast;
    }
}
