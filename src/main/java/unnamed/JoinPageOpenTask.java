/*
 * Runs on the UI thread after the service-info request and opens the member join page through a
 * view intent that asks for a new tab. The two branches differ only in the needverify flag, which
 * is 1 only when the request succeeded and nxkATL equals 2, and 0 otherwise.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.callalin.android.NXNexonCom;

import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyServiceInfoResult;

class JoinPageOpenTask implements Runnable {
    final JoinSelectRequestListener parent;
    final NXToyResult result;

    JoinPageOpenTask(JoinSelectRequestListener parent, NXToyResult result) {
        this.parent = parent;
        this.result = result;
    }
    
    @Override
    public void run() {
        NXToyServiceInfoResult.ResultSet resultSet = ((NXToyServiceInfoResult) result).result;
        
        if (result.errorCode == 0) {
            // Example: errorCode 0 with nxkATL 2 gives needverify=1, while nxkATL 1 or 3 gives
            // needverify=0.
            Uri uri = Uri.parse(NXNexonCom.getMemberServerURL() + "/mobile/join/mobilejoin.aspx?accesscode=218&pagetype=1&needverify=" + (resultSet.nxkATL == 2 ? "1" : "0"));
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Bundle bundle = new Bundle();
            bundle.putBoolean("create_new_tab", true);
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
        } else {
            // On failure the page still opens, with needverify fixed at 0.
            Uri uri = Uri.parse(NXNexonCom.getMemberServerURL() + "/mobile/join/mobilejoin.aspx?accesscode=218&pagetype=1&needverify=0");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            Bundle bundle = new Bundle();
            bundle.putBoolean("create_new_tab", true);
            intent.putExtras(bundle);
            parent.activity.startActivity(intent);
        }
    }
}
