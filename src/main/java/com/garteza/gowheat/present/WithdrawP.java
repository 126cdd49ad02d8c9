/*
 * Reads a wallet's balance and requests a cash-out from it for WithdrawV. Both calls carry a
 * WalletType, call AppTools.signed on the map, and send that map through the matching Api method.
 * Each reports a WithdrawBean: GetBalance to onBalanceSuccess and AccountCash to onCashSuccess.
 * Failures in either call go to onError as text from AppTools.getFailureMessage.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.WithdrawBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.WithdrawV;

import java.util.HashMap;
import java.util.Map;

public class WithdrawP extends XPresent<WithdrawV> {

    /**
     * 钱包余额，WalletType 2分润 3奖励
     */
    public void GetBalance(int walletType) {
        Map<String, Object> map = new HashMap<>();
        map.put("WalletType", walletType);
        AppTools.signed(map);
        // The map instance given to AppTools.signed above is the one sent here.
        Api.getService().GetBalance(map)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        getV().onBalanceSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 提现到绑定的银行卡
     */
    public void AccountCash(int walletType, String amount) {
        Map<String, Object> map = new HashMap<>();
        map.put("WalletType", walletType);
        // Amount is sent as the string the caller gives, with no parsing or range check here, so
        // "100.50" goes out exactly as passed.
        map.put("Amount", amount);
        AppTools.signed(map);
        Api.getService().AccountCash(map)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        // The cash-out reply uses the same WithdrawBean type as the balance but
                        // goes to its own callback.
                        getV().onCashSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
