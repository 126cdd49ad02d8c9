/*
 * View callbacks for a fragment that exposes its host activity and receives the user info, the
 * center menu entries as MineFuncBean items, or an error text.
 */
package com.garteza.gowheat.view;

import androidx.fragment.app.FragmentActivity;

import com.garteza.gowheat.model.MineFuncBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public interface MineFV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    FragmentActivity getActivity();

    void onGetUserInfoSuccess(UserInfoBean data);

    void onGetCenterMenuSuccess(List<MineFuncBean> data);

    void onError(String err);
}
