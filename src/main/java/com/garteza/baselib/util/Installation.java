/*
 * id writes a random UUID string to the file only when the file is absent. It then reads the whole
 * file back as UTF-8 and caches the result in sID, so later calls return the cached value without
 * disk access. The method is synchronized, so two threads cannot both create the file. Any
 * IOException is rethrown unchecked.
 */
package com.garteza.baselib.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A random id made on first use and kept in the app's files dir, so it lasts until reinstall.
 */
public class Installation {

    private static final String FILE = "INSTALLATION";
    private static String sID;

    public static synchronized String id(Context context) {
        if (sID == null) {
            File file = new File(context.getFilesDir(), FILE);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
                    // Sized from the file length; a UUID string is 36 bytes, well inside int
                    // range.
                    byte[] bytes = new byte[(int) f.length()];
                    f.readFully(bytes);
                    sID = new String(bytes, StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
