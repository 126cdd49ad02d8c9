/*
 * View callbacks receiving a list of LaunchBean entries or an error message, with lifecycle
 * binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.LaunchBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface LaunchV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSuccess(List<LaunchBean> beans);

    void onError(String msg);
}
