/*
 * Collects name, phone, SMS code, password and an optional invite code, checks them and hands them
 * to RegisterP. The presenter calls back onSendPhoneSuccess after a code is sent and
 * onRegisterSuccess after sign-up, which saves the login and asks for the user info. It then calls
 * onGetUserInfoSuccess, which opens the home screen.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.RegisterP;
import com.garteza.gowheat.utils.AppTools;
import com.google.gson.Gson;

public class RegisterActivity extends TitleBarActivity<RegisterP> {

    private EditText etName, etPhone, etCode, etPassword, etInviteCode;
    private TextView tvCaptcha;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("注册");
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        etInviteCode = findViewById(R.id.etInviteCode);
        tvCaptcha = findViewById(R.id.tvCaptcha);
        // The phone field starts with the caller's "phone" extra, if any.
        etPhone.setText(getIntent().getStringExtra("phone"));
        tvCaptcha.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (CheckIegal.checkPhone(context, phone)) getP().SendPhoneCode(phone);
        });
        findViewById(R.id.btnRegister).setOnClickListener(v -> register());
    }

    private void register() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure: name, phone, code, then a password of
        // 6 to 16 characters, so 5 characters is refused and 16 accepted. The invite code is not
        // checked and is passed even when empty.
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入姓名");
        } else if (!CheckIegal.checkPhone(context, phone)) {
            // A bad phone gives no toast from this method.
            return;
        } else if (TextUtils.isEmpty(code)) {
            T.showShort(context, "请输入验证码");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            T.showShort(context, "请设置6-16位密码");
        } else {
            getP().Register(name, phone, pwd, code, etInviteCode.getText().toString().trim());
        }
    }

    public void onSendPhoneSuccess() {
        new CaptchaTime(tvCaptcha, 60L);
    }

    public void onRegisterSuccess(LoginBean loginBean) {
        // The login is stored before GetUserInfo is asked for, together with the phone as the last
        // one used.
        AppTools.saveLoginBean(context, new Gson().toJson(loginBean));
        AppTools.saveLastPhone(context, etPhone.getText().toString().trim());
        getP().GetUserInfo();
    }

    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {
        // Clearing the task leaves home as the only screen, so back cannot return to registration.
        startActivity(new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterP newP() {
        return new RegisterP();
    }
}
