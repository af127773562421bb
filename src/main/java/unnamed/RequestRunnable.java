/*
 * Wraps a single NXNetRequest so that its exec() can be handed to a thread or handler and run
 * there.
 */
package unnamed;

import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequest;

public class RequestRunnable implements Runnable{
    final NXNetRequest request;
    
    public RequestRunnable(NXNetRequest request){
        this.request = request;
    }
    
    @Override
    public void run(){
        this.request.exec();
    }
}
