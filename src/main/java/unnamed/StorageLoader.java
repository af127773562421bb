/*
 * Runnable that loads the storage's saved JSON into a new concurrent map and installs it as the
 * storage's data map.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.callalin.mdev.android.storage.NPAStorage;
import kr.co.callalin.mdev.log.NXLog;

public class StorageLoader implements Runnable {
    final NPAStorage storage;

    public StorageLoader(NPAStorage storage) {
        this.storage = storage;
    }

    @Override // java.lang.Runnable
    public void run() {
        String storageData = NPAStorage.readStoredJson(this.storage);
        NXLog.debug("STORAGE DATA " + storageData);
        // Empty stored data or a parse failure gives an empty map.
        if ("".equals(storageData)) {
            NPAStorage.setDataMap(this.storage, new ConcurrentHashMap());
            return;
        }
        try {
            Gson gson = new Gson();
            // Gson reads JSON numbers into a Map as Double, so a stored 3 comes back as 3.0. The
            // catch covers failures in building the map copy as well as in parsing.
            NPAStorage.setDataMap(this.storage, new ConcurrentHashMap(gson.fromJson(storageData, Map.class)));
        } catch (Exception e) {
            NPAStorage.setDataMap(this.storage, new ConcurrentHashMap());
            e.printStackTrace();
        }
    }
}
