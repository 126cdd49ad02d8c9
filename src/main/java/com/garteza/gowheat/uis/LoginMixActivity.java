/*
 * Runs a login screen that offers password login and SMS-code login on one phone field; pwdMode
 * chooses which row is visible and which presenter call runs. Three text watchers and onSwitch
 * apply one rule to btnLogin: an 11-character phone plus a trimmed password of more than 5
 * characters, or a code of more than 2. A successful login saves the login bean and the phone,
 * then requests user info, and toMainAct opens IndexActivity for the test account and HomeActivity
 * for everyone else. onResume skips the screen straight away when a session already exists.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.CaptchaTime;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.CheckPhoneBean;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.present.LoginMixP;
import com.garteza.gowheat.recommend.IndexActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.LoginMixV;

public class LoginMixActivity extends XActivity<LoginMixP> implements LoginMixV {

    @BindView(R.id.etLoginPhone)
    ClearableEditText etLoginPhone;
    @BindView(R.id.etPassword)
    PasswordEditText etPassword;
    @BindView(R.id.etCode)
    PasswordEditText etCode;
    @BindView(R.id.tvForgot)
    TextView tvForgot;

    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;
    @BindView(R.id.tvLoginSwitch)
    TextView tvLoginSwitch;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.linPwd)
    LinearLayout linPwd;
    @BindView(R.id.linCode)
    LinearLayout linCode;
    @BindView(R.id.login_scrollView)
    ScrollView loginScrollView;
    @BindView(R.id.login_content_ll)
    LinearLayout loginContentLl;

    /**
     * A new instance is created with tvCaptcha and 60L after each successful code send; the field
     * holds only the latest one.
     */
    private CaptchaTime timeCount;
    /**
     * Starts true, so checkLogin calls Login until the switch is first tapped.
     */
    private boolean pwdMode = true;
    private CheckPhoneBean phoneBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone length here is untrimmed, while the other watchers trim it. For
                // example, "123456" as password enables the button and "12345" doesn't; in code
                // mode "123" enables it and "12" doesn't.
                if (11 != s.length()) {
                    btnLogin.setEnabled(false);
                } else {
                    if (pwdMode) {
                        String password = etPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(password) || password.length() <= 5) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    } else {
                        String code = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code) || code.length() <= 2) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    }
                }
            }
        });
        // The password watcher enables the button only in password mode. In code mode it can only
        // disable the button, and only when the phone isn't 11 characters.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etLoginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
                    btnLogin.setEnabled(false);
                } else {
                    if (pwdMode) {
                        String password = s.toString().trim();
                        if (TextUtils.isEmpty(password) || password.length() <= 5) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    }
                }
            }
        });
        // This mirrors the password watcher: the button changes only in code mode, except that a
        // phone of the wrong length disables it.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etLoginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
                    btnLogin.setEnabled(false);
                } else {
                    if (!pwdMode) {
                        String code = etCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code) || code.length() <= 2) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    }
                }
            }
        });
        // Pre-filling the phone triggers the phone watcher, which sets the button state against
        // whatever the password or code field holds.
        String phone = AppTools.getLastPhone();
        if (!TextUtils.isEmpty(phone)) {
            etLoginPhone.setText(phone);
        }
        tvAgreement.setText(Html.fromHtml("同意 <font color='#fe5305'>金麦宝平台隐私权政策与用户协议</font>"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginmix;
    }

    @Override
    public LoginMixP newP() {
        return new LoginMixP();
    }

    @OnClick({R.id.tvRegister, R.id.tvLoginSwitch, R.id.btnLogin, R.id.tvForgot, R.id.tvCaptcha, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCaptcha:        //发送验证码
                // Full phone validation gates the send, and the countdown starts only when the
                // presenter reports success through onSendPhoneSuccess.
                String phone = etLoginPhone.getText().toString().trim();
                if (!CheckIegal.checkPhone(context, phone)) {
                    return;
                }
                getP().SendPhoneCode(phone);
                break;
            case R.id.btnLogin:
                checkLogin();
                break;
            case R.id.tvLoginSwitch:
                onSwitch();
                break;
            case R.id.tvRegister:       //新用户注册
                // A number that fails isMobileNO is passed as an empty string, so the next screen
                // always receives the key.
                String phone1 = etLoginPhone.getText().toString().trim();
                if (!StringUtil.isMobileNO(phone1)) {
                    phone1 = "";
                }
                Router.newIntent(this)
                        .to(RegisterActivity.class)
                        .putString("phone", phone1)
                        .launch();
                break;
            case R.id.tvForgot:
                String phone2 = etLoginPhone.getText().toString().trim();
                if (!StringUtil.isMobileNO(phone2)) {
                    phone2 = "";
                }
                Router.newIntent(this)
                        .to(MineResetPwdActivity.class)
                        .putBoolean("isChange", false)
                        .putString("phone", phone2)
                        .putString("title", "忘记密码")
                        .launch();
                break;
            case R.id.tvAgreement:
                AppTools.startH5Activity(context,
                        Api.getBaseUrl() + "/about/second",
                        "用户协议");
                break;
        }
    }

    private void onSwitch() {
        // The watchers only run when text changes, so switching modes has to re-evaluate the
        // button for the new mode here.
        pwdMode = !pwdMode;
        String phone = etLoginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
            btnLogin.setEnabled(false);
        } else {
            if (pwdMode) {
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password) || password.length() <= 5) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            } else {
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code) || code.length() <= 2) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
            }
        }
        if (pwdMode) {
            linPwd.setVisibility(View.VISIBLE);
            linCode.setVisibility(View.GONE);
            tvLoginSwitch.setText(getString(R.string.login_sms));
        } else {
            linPwd.setVisibility(View.GONE);
            linCode.setVisibility(View.VISIBLE);
            tvLoginSwitch.setText(getString(R.string.login_pwd));
        }
    }

    private void checkLogin() {
        // The agreement box is checked before anything else. The phone is validated again because
        // the button state only checks its length.
        if (!checkbox.isChecked()) {
            T.showShort(context, "请先勾选同意后再进行登录");
            return;
        }
        String phone = etLoginPhone.getText().toString().trim();
        if (!CheckIegal.checkPhone(context, phone)) {
            return;
        }
        if (pwdMode) {
            String pwd = etPassword.getText().toString().trim();
            getP().Login(phone, pwd);
        } else {
            String code = etCode.getText().toString().trim();
            getP().SmsLogin(phone, code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user who is already logged in, for example one returning from another screen with a
        // session, is sent straight on.
        if (AppTools.isLogined()) toMainAct();
    }

    @Override
    public void onSendPhoneSuccess() {
        //发送验证码成功
        timeCount = new CaptchaTime(tvCaptcha, 60L);
    }

    @Override
    public void onLoginSuccess(LoginBean data) {
        // The login bean and the trimmed phone are stored before user info is requested. The saved
        // phone pre-fills this screen next time, and LaunchActivity compares it with TEST_ACCOUNT.
        AppTools.saveLoginBean(context, new Gson().toJson(data));
        String phone = etLoginPhone.getText().toString().trim();
        AppTools.saveLastPhone(context, phone);
        getP().GetUserInfo();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        toMainAct();
    }

    private void toMainAct() {
        // The test account check here reads the phone from the App's user info bean rather than
        // the saved last phone.
        if (AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
            Router.newIntent(this).to(IndexActivity.class).launch();
        } else {
            Router.newIntent(this).to(HomeActivity.class).launch();
        }
        // Finishing removes the login screen, so Back from the main screen doesn't return to it.
        finish();
    }

    public CheckPhoneBean getPhoneBean() {
        return phoneBean;
    }
}
