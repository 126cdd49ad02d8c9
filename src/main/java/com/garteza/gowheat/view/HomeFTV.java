/*
 * View callbacks for a home fragment, which exposes its host activity and can be asked to launch
 * an intent. It receives home data, user info, a bare template-loaded signal and home errors; the
 * non-null marks show which arguments must be supplied.
 */
package com.garteza.gowheat.view;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.garteza.gowheat.model.HomeBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public interface HomeFTV {
    <T> LifecycleTransformer<T> bindToLifecycle();

    FragmentActivity getActivity();

    void onLaunchIntent(@NonNull Intent intent);

    void onHomeSuccess(@NonNull HomeBean data);

    void onGetUserInfoSuccess(@NonNull UserInfoBean data);

    void onGetTemplateSuccess();

    void onHomeError(String message);
}
