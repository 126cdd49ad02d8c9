package com.garteza.gowheat.uis;

import android.os.Bundle;

import com.garteza.gowheat.R;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.RegisterP;

public class RegisterActivity extends TitleBarActivity<RegisterP> {

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("注册");
    }

    public void onSendPhoneSuccess() {
    }

    public void onRegisterSuccess(LoginBean loginBean) {
    }

    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    public RegisterP newP() {
        return new RegisterP();
    }
}
