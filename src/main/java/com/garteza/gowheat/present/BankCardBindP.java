/*
 * Handles the settlement card for BankCardBindV: loading the bound card, listing supported banks,
 * binding a card, and reading a card number from a photo by OCR. Unlike presenters that use
 * AppTools.signed, the three server calls here build their maps themselves. UserId from the login
 * bean goes in first, then the request fields, then Sign last from StringUtil.getSignToken with
 * the login token. The server calls share the XApi transformer, scheduler and lifecycle binding
 * and report through BaseFlowAble, while the OCR call posts its result back to the main thread.
 */
package com.garteza.gowheat.present;

import android.os.Handler;
import android.os.Looper;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.garteza.gowheat.App;
import com.garteza.gowheat.bdocr.OCRManager;
import com.garteza.gowheat.model.BankSupportBean;
import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.BankCardBindV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardBindP extends XPresent<BankCardBindV> {

    /**
     * Starts every request map with the logged-in user's id; each caller then adds its own fields
     * and finally Sign.
     */
    private Map<String, Object> userMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        return map;
    }

    /**
     * 已绑定的结算卡
     */
    public void GetBankCard() {
        Map<String, Object> map = userMap();
        // Sign must be put after every other field, because getSignToken is given the map as it
        // stands at this point; anything put later would not be part of the value computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBankCard(map)
                .compose(XApi.<BaseEntity<SettlementBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<SettlementBean>>getScheduler())
                .compose(getV().<BaseEntity<SettlementBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<SettlementBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<SettlementBean> t) throws Exception {
                        // The bound card arrives as a SettlementBean carrying bank id and name,
                        // card number and phone.
                        getV().onGetBankSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 支持的银行
     */
    public void GetBanks() {
        Map<String, Object> map = userMap();
        // Same signing order as GetBankCard: only UserId is in the map when Sign is computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBanks(map)
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<BankSupportBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<BankSupportBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<BankSupportBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<BankSupportBean>> t) throws Exception {
                        getV().onBankSupportSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 绑定或更换结算卡
     */
    public void BindBankCard(int BankId, String Phone, String BankCardNo) {
        Map<String, Object> map = userMap();
        map.put("BankId", BankId);
        map.put("Phone", Phone);
        map.put("BankCardNo", BankCardNo);
        // Sign is computed over UserId, BankId, Phone and BankCardNo. A field put after this line
        // would be left out of the computed value.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().BindBankCard(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(App.getContext(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The reply data is ignored; success alone tells the view the card is
                        // bound.
                        getV().onBindSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 识别银行卡号，结果回到主线程
     */
    public void recBankCard(String filePath) {
        // A new main-thread Handler per call; both OCR callbacks post through it before touching
        // the view.
        Handler main = new Handler(Looper.getMainLooper());
        OCRManager.getInstance(App.getContext()).recBankCard(App.getContext(), filePath, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Read on the callback's own thread. A null number becomes an empty string, so the
                // view never receives null.
                String number = result.getBankCardNumber();
                main.post(() -> {
                    if (getV() != null) getV().onRecBankCardSuccess(number == null ? "" : number, filePath);
                });
            }

            @Override
            public void onError(OCRError error) {
                main.post(() -> {
                    // Same attached-view check as the success path, so an error arriving after the
                    // view detaches is dropped.
                    if (getV() != null) getV().onError("识别失败：" + error.getMessage());
                });
            }
        });
    }
}
