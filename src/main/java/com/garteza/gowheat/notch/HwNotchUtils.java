package com.garteza.gowheat.notch;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Huawei (EMUI, before Android 9) notch support, reached through the vendor classes by
 * reflection; on other devices the classes are absent and nothing happens.
 */
public class HwNotchUtils {

    /** LayoutParamsEx flag: let the window draw into the notch area. */
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method m = c.getMethod("hasNotchInScreen");
            return (Boolean) m.invoke(c);
        } catch (Throwable e) {
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Class<?> c = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> con = c.getConstructor(WindowManager.LayoutParams.class);
            Object ex = con.newInstance(lp);
            c.getMethod("addHwFlags", int.class).invoke(ex, FLAG_NOTCH_SUPPORT);
            window.getWindowManager().updateViewLayout(window.getDecorView(), lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
