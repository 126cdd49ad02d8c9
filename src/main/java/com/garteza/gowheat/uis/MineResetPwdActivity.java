/*
 * Resets the password through ResetPwdP.ForgotPassword in both modes; isChange only decides where
 * the phone comes from and whether it can be edited. The captcha button sends a code to the phone,
 * and a 60-second countdown starts only after onSendPhoneSuccess. Submit checks the phone, the
 * code, the password length and the confirmation in that order and stops at the first failure, so
 * one message shows per tap.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.present.ResetPwdP;

/**
 * Forgot password (isChange false, phone from the extra) or change password (isChange true, the
 * user's own phone); either way by a code sent to the phone.
 */
public class MineResetPwdActivity extends TitleBarActivity<ResetPwdP> {

    private EditText etPhone, etCode, etPassword, etPasswordAgain;
    private TextView tvCaptcha;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPassword = findViewById(R.id.etPassword);
        etPasswordAgain = findViewById(R.id.etPasswordAgain);
        tvCaptcha = findViewById(R.id.tvCaptcha);
        // In change mode the phone comes from the cached user info and is locked, so the code can
        // only go to the account's own number.
        if (getIntent().getBooleanExtra("isChange", false)) {
            etPhone.setText(App.getInstance().getUserInfoBean().getPhone());
            etPhone.setEnabled(false);
        } else {
            // In forgot mode the extra only pre-fills the field and stays editable; a missing
            // extra leaves it empty.
            etPhone.setText(getIntent().getStringExtra("phone"));
        }
        tvCaptcha.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            if (CheckIegal.checkPhone(context, phone)) getP().SendPhoneCode(phone);
        });
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        } else if (TextUtils.isEmpty(code)) {
            T.showShort(context, "请输入验证码");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            T.showShort(context, "请输入6-16位新密码");
        } else if (!pwd.equals(etPasswordAgain.getText().toString().trim())) {
            T.showShort(context, "两次输入的密码不一致");
        } else {
            getP().ForgotPassword(phone, code, pwd);
        }
    }

    public void onSendPhoneSuccess() {
        // Runs only after the presenter reports the code was sent.
        new CaptchaTime(tvCaptcha, 60L);
    }

    public void onResetSuccess() {
        T.showShort(context, "密码修改成功");
        // Closes without setting a result, unlike the phone and profile screens.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public ResetPwdP newP() {
        return new ResetPwdP();
    }
}
