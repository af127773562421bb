package unnamed;

import com.lanlevel.nxsignal.NxActivityManager;

import java.util.Map;

/**
 * NxActivityManager.sendEvent's task on the bootstrap queue: an event sent before the generated
 * values were ready.
 */
public class DeferredEventTask implements Runnable {
    final NxActivityManager manager;
    final String eventType;
    final Map eventParameters;
    final Map extras;

    public DeferredEventTask(NxActivityManager manager, String eventType, Map eventParameters, Map extras, Object unused) {
        this.manager = manager;
        this.eventType = eventType;
        this.eventParameters = eventParameters;
        this.extras = extras;
    }

    @Override
    public void run() {
        NxActivityManager.dispatchEvent(manager, eventType, eventParameters, extras);
    }
}
