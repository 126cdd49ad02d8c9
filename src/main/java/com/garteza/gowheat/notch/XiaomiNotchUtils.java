package com.garteza.gowheat.notch;

import android.content.Context;
import android.view.Window;

/**
 * Xiaomi (MIUI, before Android 9) notch support through the ro.miui.notch property and
 * Window.addExtraFlags, both reached by reflection; elsewhere they are absent and nothing happens.
 */
public class XiaomiNotchUtils {

    /** MIUI extra flags: notch area in portrait and in landscape. */
    private static final int FLAG_NOTCH = 0x00000100 | 0x00000200 | 0x00000400;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0);
            return Integer.valueOf(1).equals(v);
        } catch (Throwable e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) return;
        try {
            Window.class.getMethod("addExtraFlags", int.class).invoke(window, FLAG_NOTCH);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
