/*
 * View callbacks for earnings, with separate methods for the summary list and for the detail bean,
 * an error-message method and lifecycle binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.EarningsDetailBean;
import com.garteza.gowheat.model.EarningsSummaryBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface EarningsSummaryV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSummarySuccess(List<EarningsSummaryBean> data);

    void onDetailSuccess(EarningsDetailBean data);

    void onError(String message);
}
