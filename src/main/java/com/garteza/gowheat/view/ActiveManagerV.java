/*
 * Callbacks a screen implements to receive the activity summary for a tab, cashback or reward
 * data, or an error message, plus an RxLifecycle transformer to bind requests.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.ActiveCashbackBean;
import com.garteza.gowheat.model.ActiveRewardBean;
import com.garteza.gowheat.model.ActiveSummaryBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface ActiveManagerV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * tab 0 返现, 1 奖励
     */
    void onSummarySuccess(ActiveSummaryBean data, int tab);

    void onCashbackSuccess(ActiveCashbackBean data);

    void onRewardSuccess(ActiveRewardBean data);

    void onError(String message);
}
