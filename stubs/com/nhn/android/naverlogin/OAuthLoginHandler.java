// Stand-in for the Naver login library's OAuthLoginHandler: told whether a login succeeded.
package com.nhn.android.naverlogin;

import android.os.Handler;

public abstract class OAuthLoginHandler extends Handler {

    public abstract void run(boolean success);
}
