package kr.co.callalin.android.sns;

import android.os.Bundle;

/**
 * The outcome of a sign-in plugin call: a code (0 is success), a message and the data keyed by
 * NXAuthPlugin's KEY_ constants.
 */
public interface NXAuthListener {
    void onResult(int errorCode, String errorDetail, Bundle bundle);
}
