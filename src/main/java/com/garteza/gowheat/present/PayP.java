/*
 * Drives payment for an order: loading the order and its allowed payment types, then placing a
 * payment through Alipay, WeChat Pay or a Dyj channel, all as signed requests for the logged-in
 * user. Each method builds a parameter map, signs it last with the login token and sends it
 * through the service, XApi's transformers and a lifecycle binding to a BaseFlowAble subscriber.
 * Every result goes to PayV.onSuccess with differently typed data, so the view tells the calls
 * apart by that type. The three payment calls also report error code 1008 through onNotAuthError
 * before the general onError.
 */
package com.garteza.gowheat.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.gowheat.model.ALIPay;
import com.garteza.gowheat.model.PayDepositBean;
import com.garteza.gowheat.model.PayTypeBean;
import com.garteza.gowheat.model.WXPayBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.PayV;

import java.util.HashMap;
import java.util.Map;

public class PayP extends XPresent<PayV> {


    /**
     * Lifecycle the requests are bound to, so pending calls are disposed when it ends.
     */
    private LifecycleProvider mProvider;
    /**
     * Context passed to each BaseFlowAble subscriber.
     */
    private Context mContext;

    public PayP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * 点开已购列表
     * @param OrderId
     */
    public void getBuyOrder(String OrderId) {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // OrderId is put before Sign so it is part of the signed map.
        map.put("OrderId",OrderId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetBuyOrder(map)
                .compose(XApi.<BaseEntity<PayDepositBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PayDepositBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PayDepositBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PayDepositBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PayDepositBean> t) throws Exception {
                        // Data is passed through without a null check, so the view receives null
                        // when the response carries no data.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // AppTools.getFailureMessage builds the error text from the throwable and
                        // the network flag, and only that text reaches the view.
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }

    /**
     * 获取支付方式
     * @param OrderId
     */
    public void GetPayType(String OrderId) {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("OrderId",OrderId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        // Calls GetBuyPayWay on the service, not GetPayWay; the result is a single PayTypeBean for
        // this order.
        Api.getService().GetBuyPayWay(map)
                .compose(XApi.<BaseEntity<PayTypeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PayTypeBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PayTypeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PayTypeBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PayTypeBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }


    /**
     * 支付宝支付
     * @param BuyPosOrderId
     * @param Type
     */
    public void AliPay(String BuyPosOrderId,int Type) {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // Type is sent as an int and, like BuyPosOrderId, is put before Sign so both are signed.
        map.put("Type",Type);
        map.put("BuyPosOrderId",BuyPosOrderId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().AliPay(map)
                .compose(XApi.<BaseEntity<ALIPay>>getApiTransformer())
                .compose(XApi.<BaseEntity<ALIPay>>getScheduler())
                .compose(mProvider.<BaseEntity<ALIPay>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ALIPay>(mContext,"获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ALIPay> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Default text, kept for network errors and for any throwable that is not
                        // an ErrorResponseCodeException.
                        String msg="网络不给力";
                        if (!isNetWorkError&&e instanceof ErrorResponseCodeException){
                            ErrorResponseCodeException exception=(ErrorResponseCodeException) e;
                            // The server message replaces the default; the "" + guarantees a
                            // String, turning a null message into "null".
                            msg=exception.getMsg()+"";
                            // 1008: 未认证
                            if (1008==exception.getCode()){
                                // onError still runs after this, so on code 1008 the view gets two
                                // callbacks: the raw server message here, then the concatenated
                                // one.
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 微信支付
     * @param BuyPosOrderId
     * @param Type
     */
    public void WXPay(String BuyPosOrderId,int Type) {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("Type",Type);
        map.put("BuyPosOrderId",BuyPosOrderId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        // Same parameters and failure handling as AliPay; only the WechatPay endpoint and the
        // WXPayBean result type differ.
        Api.getService().WechatPay(map)
                .compose(XApi.<BaseEntity<WXPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WXPayBean>>getScheduler())
                .compose(mProvider.<BaseEntity<WXPayBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WXPayBean>(mContext,"获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<WXPayBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg="网络不给力";
                        if (!isNetWorkError&&e instanceof ErrorResponseCodeException){
                            ErrorResponseCodeException exception=(ErrorResponseCodeException) e;
                            msg=exception.getMsg()+"";
                            // Code 1008 is handled as in AliPay: onNotAuthError first, then
                            // onError below.
                            if (1008==exception.getCode()){
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Dyj支付
     * @param BuyPosOrderId
     */
    public void DyjPay(String BuyPosOrderId) {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // No Type field here; the signed map holds only UserId and BuyPosOrderId.
        map.put("BuyPosOrderId",BuyPosOrderId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().DyjPay(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext,"支付中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The result is the response's String data, passed unchanged and possibly
                        // null.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg="网络不给力";
                        if (!isNetWorkError&&e instanceof ErrorResponseCodeException){
                            ErrorResponseCodeException exception=(ErrorResponseCodeException) e;
                            msg=exception.getMsg()+"";
                            if (1008==exception.getCode()){
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }
}
