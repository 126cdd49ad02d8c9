/*
 * Wraps the com.baidu.ocr SDK in a lazily built singleton that keeps the Context from its first
 * getInstance call. initAccessTokenLicenseFile loads the SDK token from a license asset, and
 * takeBankCard and matchNameIDNum read that token back and stop early without it. The capture
 * methods open the SDK CameraActivity, which writes a photo to a path from FileUtils.getSaveFile
 * and reports back through the caller's onActivityResult. recIDCard and recBankCard take an image
 * path and report through an OnResultListener. matchNameIDNum posts JSON over OkHttp and reports
 * through the same listener type, and onDestroy releases the SDK.
 */
package com.garteza.gowheat.bdocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.google.gson.Gson;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度OCR识别
 *
 */
public class OCRManager {
    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed instance.
     */
    private volatile static OCRManager instance;
    /**
     * Stays null if the first getInstance call passed null, because the constructor skips the
     * assignment and the singleton is never rebuilt. Methods without their own Activity or Context
     * argument use this field.
     */
    private Context context;
    /**
     * IDCardScan and takeBankCard both start the camera with this code, so the request code alone
     * does not tell an ID card capture from a bank card capture.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    public static final int REQUEST_CODE_BANKCARD = 111;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    private OCRManager(Context context) {
        if (context != null) this.context = context;
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both constructing one. The context argument matters
     * only on the call that creates the instance.
     */
    public static OCRManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OCRManager.class) {
                if (instance == null) {
                    instance = new OCRManager(context);
                }
            }
        }
        return instance;
    }

    @Deprecated
    private void onActivityCreate() {
        // TextUtils.isEmpty covers both null and empty, so the native camera helper is initialized
        // only when a license string is already loaded.
        if (!TextUtils.isEmpty(OCR.getInstance(context).getLicense())) {
            CameraNativeHelper.init(context, OCR.getInstance(context).getLicense(),
                    new CameraNativeHelper.CameraNativeInitCallback() {
                        @Override
                        public void onError(int errorCode, Throwable e) {
                            switch (errorCode) {
                                case 10:
                                case 11:
                                case 12:
                                    break;
                                default:
                                    String.valueOf(errorCode);
                            }
                        }
                    });
        }
    }

    public void onActivityDestroy() {
    }

    public void onDestroy() {
        // Any exception from release is printed and swallowed so that teardown continues.
        try {
            OCR.getInstance(context).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用license文件初始化
     */
    public void initAccessTokenLicenseFile() {
        // Token loading from the aip.license asset uses the application context. The success
        // branch stores nothing itself, and takeBankCard and matchNameIDNum later read the token
        // through getAccessToken.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
            }

            // Nothing retries here, but takeBankCard calls this method again whenever it finds no
            // usable token.
            @Override
            public void onError(OCRError error) {
                T.showOnMainThread(OCRManager.this.context, "OCR初始化失败");
                error.printStackTrace();
            }
        }, "aip.license", context.getApplicationContext());
    }

    /**
     * 身份证
     *
     * @param act        上下文。。。。
     * @param IDCardSide 正面：IDCardParams.ID_CARD_SIDE_FRONT  反面：IDCardParams.ID_CARD_SIDE_BACK
     */
    public void IDCardScan(Activity act, String IDCardSide) {
        // The photo goes to the file that FileUtils.getSaveFile returns for the side string, using
        // the stored context rather than act.
        Intent intent = new Intent(act, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(context, IDCardSide).getAbsolutePath());
        intent.putExtra("nativeEnable",
                true);//本地质量控制
        // The license is read through act and passed with nativeEnable. takeBankCard sets neither
        // extra.
        intent.putExtra("nativeToken", OCR.getInstance(act).getLicense());
        intent.putExtra("contentType", IDCardSide);
        act.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 身份证识别 自动生成名字、性别、地址、身份证号
     *
     * @param IDCardSide     正面：IDCardParams.ID_CARD_SIDE_FRONT  反面：IDCardParams.ID_CARD_SIDE_BACK
     * @param imagePath      照片路径
     * @param onResultListen 识别结果
     */
    public void recIDCard(String IDCardSide, String imagePath, OnResultListener onResultListen) {
        // A null imagePath throws NullPointerException from the File constructor before the SDK is
        // reached.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(IDCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长
        param.setImageQuality(20);
        // The result and any error are delivered to onResultListen rather than returned.
        OCR.getInstance(context).recognizeIDCard(param, onResultListen);
    }

    /**
     * 拍银行卡
     */
    public void takeBankCard(Activity act) {
        // A null token or an empty token string starts a fresh license load and returns without
        // opening the camera, so takeBankCard must be called again once loading has finished.
        // getInstance(act) returns the existing singleton, so act does not become its context.
        AccessToken accessToken = OCR.getInstance(act).getAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken.getAccessToken())) {
            getInstance(act).initAccessTokenLicenseFile();//重新认证
            return;
        }
        // Bank card capture reuses CameraActivity, with the fixed key "bankCard" used both for the
        // save file and for the content type.
        Intent intent = new Intent(act, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtils.getSaveFile(act, "bankCard").getAbsolutePath());
        intent.putExtra("contentType",
                "bankCard");
        act.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 银行卡识别
     *
     * @param context
     * @param imagePath
     * @param onResultListen
     */
    public void recBankCard(Context context, String imagePath, final OnResultListener<BankCardResult> onResultListen) {
        // Reaches the SDK through the context argument rather than the stored one.
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(imagePath));
        OCR.getInstance(context).recognizeBankCard(param, onResultListen);
    }

    /**
     * 实名认证比对核心接口
     *
     * @param context
     * @param name           姓名
     * @param idnumber       身份证号
     * @param onResultListen 结果监听
     */
    public void matchNameIDNum(Context context, String name, String idnumber, final OnResultListener onResultListen) {
        // Calls the ID match REST endpoint through OkHttp rather than the SDK. The SDK's current
        // access token goes in as a query parameter; without one the listener gets an error.
        AccessToken accessToken = OCR.getInstance(context).getAccessToken();
        if (accessToken == null) {
            if (onResultListen != null) onResultListen.onError(new OCRError("OCR初始化失败"));
            return;
        }
        String idMatchUrl = "https://aip.baidubce.com/rest/2.0/face/v3/person/idmatch?access_token="
                + accessToken.getAccessToken();
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        JSONObject jsonObj = new JSONObject();
        // If either put throws, the trace is printed and the request is still sent with whatever
        // fields were already added.
        try {
            jsonObj.put("id_card_number", idnumber);
            jsonObj.put("name", new String(name.getBytes("UTF-8"), "UTF-8"));//设置姓名编码为Utf-8
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObj));
        Request request = new Request.Builder()
                .post(body)
                .url(idMatchUrl)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and OkHttp runs these callbacks on a background thread, so a
        // listener that touches views must switch to the main thread itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onResultListen != null) {
                    onResultListen.onError(new OCRError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (onResultListen != null) {
                    try {
                        Gson gson = new Gson();
                        // The whole body is read as one string. An empty body makes Gson return
                        // null, which then fails on toString, and that failure is handled by the
                        // catch below like any malformed response.
                        IDCardNameResult result = gson.fromJson(response.body().string(), IDCardNameResult.class);
                        System.out.println("gggggggggggg:" + result.toString());
                        // Code 0 is success and passes the whole parsed result to onResult. Code
                        // 222351 maps to a fixed "ID number and name do not match" message. Any
                        // other code forwards the server's error_msg.
                        if (result.getError_code() == 0) {
                            onResultListen.onResult(result);
                        } else {
                            if (222351 == result.getError_code())
                                onResultListen.onError(new OCRError("身份证号与姓名不匹配"));
                            else
                                onResultListen.onError(new OCRError(result.getError_msg()));
                        }
                    } catch (Exception e) {
                        // Exceptions thrown here include one from the listener's own onResult.
                        // That exception then produces an onError call carrying the exception's
                        // message, which may be null.
                        onResultListen.onError(new OCRError(e.getMessage()));
                    }
                }
            }
        });
    }
}
