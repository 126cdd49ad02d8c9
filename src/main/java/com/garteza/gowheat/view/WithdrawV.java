/*
 * View callbacks for withdrawal: the balance and the cash-out result both arrive as WithdrawBean,
 * through separate methods, or an error.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.WithdrawBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface WithdrawV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onBalanceSuccess(WithdrawBean data);

    void onCashSuccess(WithdrawBean data);

    void onError(String message);
}
