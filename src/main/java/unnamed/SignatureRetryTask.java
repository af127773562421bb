package unnamed;

import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;

import java.util.TimerTask;

/**
 * NxSDKGeneratedValues' timed retry of a signature request that got no usable answer or a 503.
 */
public class SignatureRetryTask extends TimerTask {
    final NxSDKGeneratedValues values;

    public SignatureRetryTask(NxSDKGeneratedValues values) {
        this.values = values;
    }

    @Override
    public void run() {
        NxSDKGeneratedValues.requestSignature(values);
    }
}
