/*
 * Keeps the Context passed to its constructor; its onDestroy method does no work.
 */
package com.garteza.gowheat.recommend;

import android.content.Context;

public class AMapManager {
    private Context context;

    public AMapManager(Context context) {
        this.context = context;
    }

    public void onDestroy() {
    }
}
