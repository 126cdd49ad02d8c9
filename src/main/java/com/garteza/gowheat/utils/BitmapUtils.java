/*
 * Converts Base64 text to a Bitmap, and saves a Bitmap as a PNG into the device's DCIM folder,
 * toasting the result of the save.
 */
package com.garteza.gowheat.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.garteza.baselib.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Null when the text is not Base64 image data.
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Bad Base64 makes decode throw, which becomes null; bytes that are not an image make
        // decodeByteArray return null.
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves a PNG into DCIM (through MediaStore from Android 10) and toasts the outcome. An empty
     * name gets a time stamp.
     */
    public static boolean saveToDCIM(Bitmap bitmap, String name, Context context) {
        boolean ok = false;
        if (bitmap != null) {
            // Every name gets the millisecond time appended, and an empty name becomes "img", e.g.
            // "qr" gives "qr_<millis>.png".
            String fileName = (TextUtils.isEmpty(name) ? "img" : name) + "_" + System.currentTimeMillis() + ".png";
            try {
                // From Android 10 the file is created through MediaStore with a relative DCIM path
                // instead of a file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                            // True only when a stream was opened and the PNG was written.
                            ok = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    }
                } else {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, fileName);
                    // Creates DCIM if it is missing; if that fails, ok stays false.
                    if (dir.exists() || dir.mkdirs()) {
                        try (OutputStream out = new FileOutputStream(file)) {
                            ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        // Asks the media scanner to index the new file so it shows in the gallery.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shown through the main thread, so the method may be called from a worker thread.
        T.showOnMainThread(context, ok ? "已保存到相册" : "保存失败");
        return ok;
    }
}
