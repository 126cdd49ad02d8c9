/*
 * View callbacks receiving user info, settlement bank data, a bare change-success signal or an
 * error message, plus lifecycle binding.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface MineDetailV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    void onGetUserInfoSuccess(UserInfoBean data);

    void onGetBankSuccess(SettlementBean data);

    void onChangeSuccess();

    void onError(String msg);
}
