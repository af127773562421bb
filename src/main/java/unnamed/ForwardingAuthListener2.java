/*
 * Hands each auth result, with its code, message and bundle unchanged, to the wrapped listener;
 * the other stored object plays no part in onResult.
 */
package unnamed;

import android.os.Bundle;

import com.callalin.android.NXNexonCom;

import kr.co.callalin.android.sns.NXAuthListener;

public class ForwardingAuthListener2 implements NXAuthListener {
    final NXNexonCom nexonCom;
    final NXAuthListener listener;

    public ForwardingAuthListener2(NXNexonCom nexonCom, NXAuthListener listener) {
        this.nexonCom = nexonCom;
        this.listener = listener;
    }
    
    @Override
    public void onResult(int resultCode, String message, Bundle bundle) {
        listener.onResult(resultCode, message, bundle);
    }
}
