package kr.co.callalin.mdev.android.util;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

public class NXFileUtil {

    /** The file's bytes in Base64, or null when it can't be read. */
    public static String fileToString(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
