package kr.co.callalin.mdev.android.storage;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StorageLoader;
import unnamed.StorageSaver;

/**
 * A map kept as one JSON file in the app's files folder. load() reads it on the calling thread;
 * save() writes it on the storage's own thread, with the saving flag set until it is written.
 */
public class NPAStorage {
    private final File file;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final AtomicBoolean saving = new AtomicBoolean(false);
    private ConcurrentHashMap dataMap;

    public NPAStorage(Context context, String name) {
        this.file = new File(context.getFilesDir(), name);
    }

    public void load() {
        new StorageLoader(this).run();
    }

    public void save() {
        saving.set(true);
        writer.execute(new StorageSaver(this));
    }

    /** The stored JSON, or "" when nothing is stored. */
    public static String readStoredJson(NPAStorage storage) {
        try {
            return storage.file.exists() ? new String(Files.readAllBytes(storage.file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void writeStoredJson(NPAStorage storage, String json) {
        try {
            Files.write(storage.file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ConcurrentHashMap getDataMap(NPAStorage storage) {
        return storage.dataMap;
    }

    public static void setDataMap(NPAStorage storage, ConcurrentHashMap dataMap) {
        storage.dataMap = dataMap;
    }

    public static AtomicBoolean getSavingFlag(NPAStorage storage) {
        return storage.saving;
    }
}
