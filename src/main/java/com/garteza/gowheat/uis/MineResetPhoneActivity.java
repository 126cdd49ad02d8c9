/*
 * Moves the account to a new phone number through the ResetPhoneP presenter. The captcha button
 * sends a code to the entered phone, and onSendPhoneSuccess starts a 60-second countdown. Submit
 * is disabled until ScanFace's reply enables it, and it checks the phone and code before calling
 * ChangeRegPhone. On success the new number is stored, result 100 is set for the caller, and the
 * screen closes.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.gowheat.R;
import com.garteza.gowheat.present.ResetPhoneP;
import com.garteza.gowheat.utils.AppTools;

/**
 * Moves the account to a new phone by a code sent to that phone; submitting opens once this
 * device has passed the face check (ScanFace gave a scan code).
 */
public class MineResetPhoneActivity extends LoginedActivity<ResetPhoneP> {

    private EditText etPhone, etCode;
    private TextView tvCaptcha;
    private View btnSubmit;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("更换手机号");
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        tvCaptcha = findViewById(R.id.tvCaptcha);
        tvCaptcha.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // An invalid phone sends no request.
            if (CheckIegal.checkPhone(context, phone)) getP().SendPhoneCode(phone);
        });
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> submit());
        // Disabled before ScanFace is called, so submitting waits for that call's answer.
        btnSubmit.setEnabled(false);
        getP().ScanFace();
    }

    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        } else if (TextUtils.isEmpty(code)) {
            T.showShort(context, "请输入验证码");
        } else {
            getP().ChangeRegPhone(phone, code);
        }
    }

    public void onSendPhoneSuccess() {
        // Starts only after the presenter reports the send succeeded, so a failed send leaves the
        // captcha button usable.
        new CaptchaTime(tvCaptcha, 60L);
    }

    public void onChangeSuccess(String newPhone, String msg) {
        // Stored as the last phone before the screen closes, so later reads of it see the new
        // number.
        AppTools.saveLastPhone(context, newPhone);
        T.showShort(context, msg);
        setResult(100);
        finish();
    }

    public void onScanFaceSuccess(String scanCode) {
        // A null or empty scan code keeps submit disabled.
        btnSubmit.setEnabled(!TextUtils.isEmpty(scanCode));
    }

    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    public ResetPhoneP newP() {
        return new ResetPhoneP();
    }
}
