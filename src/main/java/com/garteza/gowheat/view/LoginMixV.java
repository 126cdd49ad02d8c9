/*
 * View callbacks for login: phone code sent, the LoginBean from login, and fetched user info; no
 * error callback is declared.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface LoginMixV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onSendPhoneSuccess();

    void onLoginSuccess(LoginBean data);

    void onGetUserInfoSuccess(UserInfoBean data);
}
