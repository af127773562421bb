package unnamed;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.event.NxEvent;

/**
 * NxActivityManager.processEvent's task on the activity queue: hands a validated event to the
 * adapters.
 */
public class EventDispatchTask implements Runnable {
    final NxActivityManager manager;
    final NxEvent event;

    public EventDispatchTask(NxActivityManager manager, NxEvent event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        NxActivityManager.getAdapterManager(manager).sendEvent(event);
    }
}
