package com.garteza.gowheat.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Base64RequestBody {

    /**
     * The whole file's bytes, to be Base64-encoded for an upload.
     */
    public static byte[] readFile(String filePath) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(filePath, "r")) {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return bytes;
        }
    }
}
