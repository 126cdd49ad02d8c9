// Stand-in for the dialog/popup library's ScreenUtil: the screen width from the DisplayMetrics.
package com.hbw020.androidcustomizedialogandpopupwindow.manager;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
