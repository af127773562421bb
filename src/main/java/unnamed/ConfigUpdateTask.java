/*
 * Wraps a configuration request as a Runnable so it can be queued or run later; run calls
 * startConfigurationRequest on the held manager.
 */
package unnamed;

import com.lanlevel.nxsignal.config.NxConfigurationManager;

/**
 * NxConfigurationManager.onResume's task: requests the latest configuration.
 */
public class ConfigUpdateTask implements Runnable {
    final NxConfigurationManager manager;

    public ConfigUpdateTask(NxConfigurationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NxConfigurationManager.startConfigurationRequest(manager);
    }
}
