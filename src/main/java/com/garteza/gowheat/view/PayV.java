/*
 * Payment view callbacks with five onSuccess overloads; the argument's static type picks the one
 * called, so passing a bare null would not compile without a cast. Real-name refusal and other
 * errors have their own methods.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.ALIPay;
import com.garteza.gowheat.model.PayDepositBean;
import com.garteza.gowheat.model.PayTypeBean;
import com.garteza.gowheat.model.WXPayBean;

public interface PayV {
    void onSuccess(PayDepositBean data);

    void onSuccess(PayTypeBean data);

    void onSuccess(ALIPay data);

    void onSuccess(WXPayBean data);

    /**
     * 余额支付成功
     */
    void onSuccess(String msg);

    /**
     * 未实名认证 (code 1008)
     */
    void onNotAuthError(String msg);

    void onError(String msg);
}
