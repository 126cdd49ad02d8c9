package com.garteza.baselib.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The picture file for one kind of scan (e.g. "bankCard"), in the app's files dir.
     */
    public static File getSaveFile(Context context, String type) {
        return new File(context.getFilesDir(), "pic_" + type + ".jpg");
    }
}
