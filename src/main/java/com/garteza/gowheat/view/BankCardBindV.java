/*
 * View callbacks for binding a settlement bank card: the current settlement data, the supported
 * banks, bind success, and a card number read from an image with that image's local path, or an
 * error.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.BankSupportBean;
import com.garteza.gowheat.model.SettlementBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface BankCardBindV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onGetBankSuccess(SettlementBean data);

    void onBankSupportSuccess(List<BankSupportBean> list);

    void onBindSuccess();

    void onRecBankCardSuccess(String banknumber, String LocalImagePath);

    void onError(String msg);
}
