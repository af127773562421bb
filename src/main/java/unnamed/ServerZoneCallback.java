/*
 * Stores the zone from a server-select reply into the shared server info and logs it; an empty
 * zone leaves the previous value in place.
 */
package unnamed;

import android.util.Log;

import com.callalin.hit.HttpRequestForSeverSelect.HTTPRequestReceived;
import com.callalin.hit.ServerInfo;

public class ServerZoneCallback implements HTTPRequestReceived {
    final ServerInfo info;

    public ServerZoneCallback(ServerInfo info) {
        this.info = info;
    }
    
    @Override
    public void callback(String zone) {
        if(zone.length() > 0) {
            Log.d("UE4", "[ServerSelect] callback recevied zone :" + zone);
            info.Zone = zone;
        }
    }
}
