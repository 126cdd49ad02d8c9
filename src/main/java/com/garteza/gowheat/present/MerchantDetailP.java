/*
 * Presenter for the merchant detail page: it requests one merchant's details by terminal id for
 * the logged-in user and hands the result to MerchantDetailV.onSuccess, or a failure message to
 * onError. Its subscriber is given a loading text, unlike the list requests in the other
 * presenters.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.MerchantDetailBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.MerchantDetailV;

import java.util.HashMap;
import java.util.Map;

public class MerchantDetailP extends XPresent<MerchantDetailV> {

    /**
     * 商户详情
     */
    public void Detail(String TerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // TerminalId is passed through without any checks. It goes in before Sign so that the
        // signature covers it.
        map.put("TerminalId", TerminalId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().MerchantDetail(map)
                .compose(XApi.<BaseEntity<MerchantDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MerchantDetailBean>>getScheduler())
                .compose(getV().<BaseEntity<MerchantDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MerchantDetailBean>(App.getContext(), "加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<MerchantDetailBean> t) throws Exception {
                        // A null body is forwarded to the view unchanged.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
