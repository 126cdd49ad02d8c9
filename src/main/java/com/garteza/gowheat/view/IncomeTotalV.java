/*
 * View callbacks receiving the income sum bean or an error message, plus lifecycle binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.IncomeSumBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface IncomeTotalV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(IncomeSumBean data);

    void onError(String message);
}
