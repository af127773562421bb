package kr.co.callalin.android.sns.nxnet;

import android.content.Context;

import kr.co.callalin.android.sns.NXAuthPlugin;

/**
 * The sign-in plugin of login type 8. Only its type is declared so far; its sign-in comes with
 * that login type.
 */
public abstract class NXNexonNet extends NXAuthPlugin {

    public NXNexonNet(Context applicationContext) {
        super(applicationContext);
    }
}
