package kr.co.callalin.mdev.android.view.listener;

import android.view.View;

/**
 * A base click listener; subclasses call super.onClick first.
 */
public class NXClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
