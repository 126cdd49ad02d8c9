/*
 * View callbacks receiving the user's UserInfoBean or an error message, with lifecycle binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.UserInfoBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface HomeV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onGetUserInfoSuccess(UserInfoBean data);

    void onError(String msg);
}
