// Stand-in for Baidu OCR's CameraNativeHelper: the on-device quality check is not available, so init reports an error.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public final class CameraNativeHelper {
    private CameraNativeHelper() {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        if (callback != null) callback.onError(-1, new UnsupportedOperationException("本地质量控制不可用"));
    }

    public static void release() {
    }
}
