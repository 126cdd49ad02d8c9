/*
 * View callbacks receiving one MerchantDetailBean or an error message, with lifecycle binding for
 * requests.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.MerchantDetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface MerchantDetailV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(MerchantDetailBean item);

    void onError(String msg);
}
