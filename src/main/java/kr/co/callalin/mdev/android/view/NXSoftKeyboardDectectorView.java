package kr.co.callalin.mdev.android.view;

import android.app.Activity;
import android.view.View;

/**
 * An empty view laid over the activity's content. When the content shrinks by more than a
 * quarter of the screen the soft keyboard has come up; when it grows back, it has gone.
 */
public class NXSoftKeyboardDectectorView extends View {

    public interface OnShownKeyboardListener {
        void onShowSoftKeyboard();
    }

    public interface OnHiddenKeyboardListener {
        void onHiddenSoftKeyboard();
    }

    private final Activity activity;
    private OnShownKeyboardListener onShownKeyboard;
    private OnHiddenKeyboardListener onHiddenKeyboard;

    public NXSoftKeyboardDectectorView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnShownKeyboard(OnShownKeyboardListener listener) {
        this.onShownKeyboard = listener;
    }

    public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
        this.onHiddenKeyboard = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0) {
            return;
        }
        int threshold = activity.getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold && onShownKeyboard != null) {
            onShownKeyboard.onShowSoftKeyboard();
        } else if (h - oldh > threshold && onHiddenKeyboard != null) {
            onHiddenKeyboard.onHiddenSoftKeyboard();
        }
    }
}
