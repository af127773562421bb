/*
 * Runnable that writes a snapshot of the storage's data map as JSON, then clears its saving flag.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.callalin.mdev.android.storage.NPAStorage;

public class StorageSaver implements Runnable {
    final NPAStorage storage;

    public StorageSaver(NPAStorage storage) {
        this.storage = storage;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Copying first means Gson serialises a fixed map even if entries change while it runs.
        HashMap map = new HashMap<>(NPAStorage.getDataMap(this.storage));
        String data = new Gson().toJson(map);
        NPAStorage.writeStoredJson(this.storage, data);
        // the save has finished, so clear the flag
        NPAStorage.getSavingFlag(this.storage).set(false);
    }
}
