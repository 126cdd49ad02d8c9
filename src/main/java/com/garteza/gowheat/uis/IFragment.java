/*
 * Contract for fragments that accept loaded user info and expose a bar view, which HomeFragment
 * returns as null.
 */
package com.garteza.gowheat.uis;

import android.view.View;

import com.garteza.gowheat.model.UserInfoBean;

public interface IFragment {

    void onGetUserInfoSuccess(UserInfoBean data);

    View getBarView();

}
