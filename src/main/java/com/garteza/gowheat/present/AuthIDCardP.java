/*
 * Drives identity verification for AuthIDCardV in three steps. First comes OCR of each card side,
 * then a name and ID-number match through OCRManager, then Certify, which uploads both images,
 * updates the user and reloads the profile. OCR callbacks sit outside the Rx lifecycle binding.
 * Each is therefore posted to the main thread through one shared Handler and checks that a view is
 * still attached before touching it. Certify runs as one Rx chain, so the first failing step stops
 * the rest and reaches onFailure.
 */
package com.garteza.gowheat.present;

import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.garteza.gowheat.App;
import com.garteza.gowheat.bdocr.IDCardNameResult;
import com.garteza.gowheat.bdocr.OCRManager;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.AuthIDCardV;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

public class AuthIDCardP extends XPresent<AuthIDCardV> {
    /**
     * Bound to the main looper so that view updates from OCR callbacks, whatever thread they
     * arrive on, run on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Sends an error message to the view on the main thread, and drops it if the view has detached
     * by then.
     */
    private void fail(String msg) {
        main.post(() -> {
            if (getV() != null) getV().onError(msg);
        });
    }

    /**
     * 识别身份证一面，结果回到主线程
     */
    public void recIDCard(String side, String filePath) {
        OCRManager.getInstance(App.getContext()).recIDCard(side, filePath, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                main.post(() -> {
                    if (getV() != null) getV().onRecIDCardSuccess(side, result, filePath);
                });
            }

            @Override
            public void onError(OCRError error) {
                // The SDK's error text is prefixed with the fixed recognition-failure label before
                // it reaches the view.
                fail("识别失败：" + error.getMessage());
            }
        });
    }

    /**
     * 姓名与身份证号比对，通过后提交认证
     */
    public void matchNameIDNum(String name, String idNum, String front, String back) {
        OCRManager.getInstance(App.getContext()).matchNameIDNum(App.getContext(), name, idNum, new OnResultListener<IDCardNameResult>() {
            @Override
            public void onResult(IDCardNameResult result) {
                main.post(() -> {
                    // The match result object is not read; reaching onResult is what starts
                    // Certify. It does so only while a view is attached, because Certify calls
                    // getV to bind its chain to the lifecycle.
                    if (getV() != null) Certify(name, idNum, front, back);
                });
            }

            @Override
            public void onError(OCRError error) {
                fail(error.getMessage());
            }
        });
    }

    /**
     * Sends one image as a Base64 string and returns the reply after the transformer, so a failed
     * upload stops the chain before the next step. The reply's data string is what later goes out
     * as IDCardFront or IDCardBack.
     */
    private Flowable<BaseEntity<String>> upload(String filePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("Image", AppTools.getImageBase64Str(filePath));
        return Api.getService().UploadImage(AppTools.signed(map)).compose(XApi.<BaseEntity<String>>getApiTransformer());
    }

    /**
     * 上传身份证正反面，提交实名信息，再取回用户信息
     */
    public void Certify(String RealName, String IDCardNo, String front, String back) {
        // The front is uploaded first, then the back. Nesting the back's flatMap inside the
        // front's keeps both replies, f and b, in scope for the user update.
        upload(front)
                .flatMap(f -> upload(back).flatMap(b -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("RealName", RealName);
                    map.put("IDCardNo", IDCardNo);
                    map.put("IDCardFront", f.getData());
                    map.put("IDCardBack", b.getData());
                    // Reached only after both uploads succeed; it carries the two strings they
                    // returned along with the name and ID number.
                    return Api.getService().UpdateUser(AppTools.signed(map)).compose(XApi.<BaseEntity<String>>getApiTransformer());
                }))
                .flatMap(u -> Api.getService().GetUserInfo(AppTools.signed(new HashMap<>()))
                        .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer()))
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(App.getContext(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The fresh profile replaces the one held by App before the view is told,
                        // so the view can read the updated state once onAuthSuccess runs.
                        App.getInstance().setUserInfoBean(t.getData());
                        getV().onAuthSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
