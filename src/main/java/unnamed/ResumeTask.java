package unnamed;

import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;

/**
 * NxSDKGeneratedValues.onResume's task: gathers the device ids and requests a signature.
 */
public class ResumeTask implements Runnable {
    final NxSDKGeneratedValues values;

    public ResumeTask(NxSDKGeneratedValues values) {
        this.values = values;
    }

    @Override
    public void run() {
        NxSDKGeneratedValues.performAsynchronousOnResume(values);
    }
}
