/*
 * Shows toasts. Every public method ends in show, which silently drops the call when the context
 * or the text is null. showOnMainThread compares the caller's looper with the main looper: on the
 * main thread it shows at once, otherwise it posts the same call through one shared Handler.
 */
package com.garteza.baselib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts. showOnMainThread may be called from any thread.
 */
public class T {

    /**
     * Bound to the main looper whichever thread first loads the class, so posted toasts run on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        // The null check comes before getText, which would otherwise fail on a null context.
        if (context != null) show(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showOnMainThread(final Context context, final CharSequence msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(context, msg);
        } else {
            MAIN.post(() -> showShort(context, msg));
        }
    }

    private static void show(Context context, CharSequence msg, int duration) {
        if (context == null || msg == null) return;
        Toast.makeText(context, msg, duration).show();
    }
}
