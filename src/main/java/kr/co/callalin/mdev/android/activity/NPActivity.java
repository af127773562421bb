package kr.co.callalin.mdev.android.activity;

import android.app.Activity;

/**
 * The base of the SDK's screens.
 */
public class NPActivity extends Activity {
}
