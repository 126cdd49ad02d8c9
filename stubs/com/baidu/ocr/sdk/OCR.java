// Stand-in for Baidu OCR's cloud client: the licence server stand-in refuses every token request, so no token or licence is ever held and every recognition answers an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;

public final class OCR {
    private static volatile OCR instance;
    private AccessToken accessToken;

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) instance = new OCR();
            }
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, String licenseFile, Context context) {
        accessToken = null;
        if (listener != null) listener.onError(new OCRError("授权失败：许可证 " + licenseFile + " 未通过验证"));
    }

    /** Null: no licence has been granted. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<?> listener) {
        if (listener != null) listener.onError(notAuthorized());
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        if (listener != null) listener.onError(notAuthorized());
    }

    public void release() {
        accessToken = null;
    }

    private OCRError notAuthorized() {
        return new OCRError("OCR未授权，无法识别");
    }
}
