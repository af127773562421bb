/*
 * Mutable holder that pairs an enabled flag, false at start, with a list of permission names that
 * starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;

public class PermissionRequestState {

    final NXRuntimePermissionManager    manager;
    public boolean                      enabled;
    /**
     * Public and reassignable, so callers may replace the list as well as edit it.
     */
    public List<String>                 permissions;

    public PermissionRequestState(NXRuntimePermissionManager manager) {
        this.manager = manager;
        this.enabled = false;
        this.permissions = new ArrayList<String>();
    }

    public boolean getEnabled(){
        return this.enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this state.
     */
    public List<String> getPermissions() {
        return this.permissions;
    }

}
