/*
 * View callbacks for income: the EarningsBean overview through onSuccess, the income details
 * through onListSuccess, or an error.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.EarningsBean;
import com.garteza.gowheat.model.IncomeDetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IncomeV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(EarningsBean data);

    void onListSuccess(IncomeDetailBean data);

    void onError(String message);
}
