/*
 * Shows and edits the signed-in user's profile through the MineDetailP presenter, which reports
 * back through onGetUserInfoSuccess, onGetBankSuccess, onChangeSuccess and onError. The user info
 * cached in App is drawn at once, then fresh user info and the bank card are requested; each
 * user-info success writes the new data back into App. Phone, bank card and ID-card screens open
 * with request code 99. A result of 100 from them reloads the data and passes 100 on to this
 * screen's caller. Avatars are picked with request code 1, read whole and uploaded as a Base64
 * string.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garteza.baselib.T;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.MineDetailP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.MineDetailV;

import java.io.InputStream;

import okio.Okio;

/**
 * The user's profile: avatar, nickname, password, phone, bank card and real-name state.
 */
public class MineDetailActivity extends LoginedActivity<MineDetailP> implements MineDetailV {
    /**
     * These fields are filled by this activity's view binding; tvChangePhone has no field and is
     * looked up by id where it is used.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvChangePwd)
    TextView tvChangePwd;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBankStr)
    TextView tvBankStr;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvAvatar)
    TextView tvAvatar;
    @BindView(R.id.tvLoginPWD)
    TextView tvLoginPWD;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvAddressStr)
    TextView tvAddressStr;
    @BindView(R.id.linRealName)
    LinearLayout linRealName;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Row captions come from AppTools' TemplateBean instead of fixed strings.
        TemplateBean labels = AppTools.getTemplateBean();
        tvAvatar.setText(labels.MINE_INFO_AVATAR);
        tvNickName.setText(labels.MINE_INFO_NICKNAME);
        tvLoginPWD.setText(labels.MINE_INFO_LOGINPWD);
        tvAuth.setText(labels.MINE_INFO_AUTH);
        tvAddressStr.setText(labels.MINE_INFO_ADDRESS);
        tvBankStr.setText(labels.MINE_INFO_BANK);
        // On an editor action the nickname is sent only if it is non-empty and differs from the
        // cached one, so confirming an unchanged name sends no request; returning false leaves the
        // action unconsumed.
        etNickName.setOnEditorActionListener((v, actionId, event) -> {
            String name = etNickName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                T.showShort(context, "请输入昵称");
            } else if (!name.equals(App.getInstance().getUserInfoBean().getNickName())) {
                getP().UpdateNickName(name);
            }
            return false;
        });
        // Draws the cached data before the network calls, so the screen is filled while they run.
        onGetUserInfoSuccess(App.getInstance().getUserInfoBean());
        getP().GetUserInfo();
        getP().GetBankCard();
    }

    @OnClick({R.id.tvChangePwd, R.id.tvStatus, R.id.tvAddress, R.id.tvBank, R.id.tvChangePhone, R.id.linAvatar, R.id.tvCancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChangePwd:
                Router.newIntent(this).to(MineResetPwdActivity.class)
                        .putBoolean("isChange", true)
                        .putString("title", "修改密码")
                        .launch();
                break;
            case R.id.tvChangePhone:
                // Request code 99 marks screens whose result 100 means the profile changed.
                Router.newIntent(this).to(MineResetPhoneActivity.class).requestCode(99).launch();
                break;
            case R.id.tvBank:
                Router.newIntent(this).to(BankCardBindActivity.class).requestCode(99).launch();
                break;
            case R.id.tvStatus:
                // Opens ID-card authentication only when AppTools.isAuth is false; otherwise only
                // a toast is shown.
                if (AppTools.isAuth()) {
                    T.showShort(context, "已实名");
                } else {
                    Router.newIntent(this).to(AuthIDCardActivity.class).requestCode(99).launch();
                }
                break;
            case R.id.tvAddress:
                Router.newIntent(this).to(AddressActivity.class).launch();
                break;
            case R.id.linAvatar:
                // Any image type is accepted; the result comes back under request code 1 in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
                break;
            // Covers tvCancellation, the only clicked id with no case of its own.
            default:
                T.showShort(context, R.string.developing);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker can return no uri, so both data and data.getData() are checked before
        // opening.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // try-with-resources closes the stream even when reading fails, and any failure while
            // opening or reading shows a toast instead of uploading.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // The whole image is read into memory; NO_WRAP keeps the Base64 text on one line
                // with no line breaks.
                getP().UploadAvatar(Base64.encodeToString(Okio.buffer(Okio.source(in)).readByteArray(), Base64.NO_WRAP));
            } catch (Exception e) {
                T.showShort(context, "图片读取失败");
            }
        } else if (requestCode == 99 && resultCode == 100) {
            // Passing 100 upward lets the screen that opened this one refresh too.
            setResult(100);
            getP().GetUserInfo();
            getP().GetBankCard();
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        // A null result leaves both the shown data and the App cache unchanged.
        if (data == null) return;
        App.getInstance().setUserInfoBean(data);
        Glide.with(this).load(data.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar))
                .circleCrop()
                .into(imgAvatar);
        etNickName.setText(data.getNickName());
        ((TextView) findViewById(R.id.tvChangePhone)).setText(StringUtil.hideMiddleString(data.getPhone()));
        // Auth state is read from AppTools, not from data.
        tvStatus.setText(AppTools.isAuth() ? "已认证" : "未认证");
    }

    @Override
    public void onGetBankSuccess(SettlementBean data) {
        // Covers both a missing card and a card record with an empty number.
        if (data == null || TextUtils.isEmpty(data.getBankCardNo())) {
            tvBank.setText("未绑定");
        } else {
            String no = data.getBankCardNo();
            // For the number 1234567890 this shows the bank name followed by "(7890)"; Math.max
            // keeps a number shorter than four digits whole, so "12" shows "(12)" instead of
            // throwing.
            tvBank.setText(data.getBankName() + "(" + no.substring(Math.max(0, no.length() - 4)) + ")");
        }
    }

    /**
     * Sets result 100 and reloads user info, so both this screen and its caller show the changed
     * data.
     */
    @Override
    public void onChangeSuccess() {
        T.showShort(context, "修改成功");
        setResult(100);
        getP().GetUserInfo();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    public MineDetailP newP() {
        return new MineDetailP();
    }
}
