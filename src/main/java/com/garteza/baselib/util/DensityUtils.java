/*
 * Converts dp to pixels by screen density, rounding to nearest: 10 dp at density 2.75 gives 27.5 +
 * 0.5, cast to 28 px.
 */
package com.garteza.baselib.util;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
