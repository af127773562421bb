/*
 * Passes each activity resume on to NxActivityManager.onResumeUpdate, and its other six lifecycle
 * callbacks do nothing. Events arrive only once an instance has been registered with the
 * Application.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlevel.nxsignal.NxActivityManager;

/**
 * NxActivityManager's lifecycle callbacks: each resumed activity goes to onResumeUpdate.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final NxActivityManager manager;

    /**
     * The second argument is ignored; only the manager is kept.
     */
    public ActivityLifecycleTracker(NxActivityManager manager, Object unused) {
        this.manager = manager;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Android calls this on the main thread after each activity of the registered application
        // resumes, so onResumeUpdate runs there too.
        manager.onResumeUpdate(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
