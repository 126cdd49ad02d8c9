/*
 * View callbacks receiving one DataBean or an error message, with lifecycle binding for requests.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.DataBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface DataV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(DataBean data);

    void onError(String message);
}
