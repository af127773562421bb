/*
 * Logs the result of a profile-name request and passes it unchanged to an optional delegate. No
 * session or other state is touched, and with a null delegate the result is only logged.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestListener;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.mdev.log.NXLog;

public class ProfileNameListener implements NXNetRequestListener{
    final NXNetRequestListener delegate;
    final NXNexonNet nexonNet;
    
    public ProfileNameListener(NXNexonNet nexonNet, NXNetRequestListener delegate){
        this.nexonNet = nexonNet;
        
        this.delegate = delegate;
    }
    
    @Override
    public void onComplete(NXNetResult result){
        NXLog.debug("NXMP SDK : Nexon.net GetProfilename : " + result.toString());
        
        // delegate
        if(delegate != null) delegate.onComplete(result);
    }
}
