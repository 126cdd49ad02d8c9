// Stand-in for Umeng share's ContextUtil: the package name of the running application.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private ContextUtil() {
    }

    public static String getPackageName() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getPackageName();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
