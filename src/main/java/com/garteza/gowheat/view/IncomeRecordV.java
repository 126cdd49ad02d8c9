package com.garteza.gowheat.view;

import android.content.Intent;

import com.garteza.gowheat.model.IncomeDetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IncomeRecordV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    /**
     * Its extras IncomeType and TimeType filter the records.
     */
    Intent getIntent();

    void onListSuccess(IncomeDetailBean data);

    void onError(String message);
}
