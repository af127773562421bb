/*
 * Turns a login request result into an NXAuthListener callback. Error code 0 becomes onResult(0,
 * "", null). Any other code is mapped through NXNetRequest.getNXNetErrorCode and sent with the
 * server's error message. No bundle is delivered in either case, and a null auth listener drops
 * the result.
 */
package unnamed;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;

public class AuthResultListener implements NXNetRequestListener{
    final NXNexonNet nexonNet;
    final NXAuthListener authListener;
    
    public AuthResultListener(NXNexonNet nexonNet, NXAuthListener authListener){
        this.nexonNet = nexonNet;
        this.authListener = authListener;
    }
    
    @Override
    public void onComplete(NXNetResult result){
        // login
        if(result.error_code == 0){
            // login success
            if(authListener != null)
                authListener.onResult(0, "", null);
        }else{
            if(authListener != null)
                authListener.onResult(NXNetRequest.getNXNetErrorCode(result.error_code), result.error_message, null);
        }
    }
}
