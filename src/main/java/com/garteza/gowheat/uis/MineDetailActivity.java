package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.garteza.gowheat.R;

/**
 * The user's profile: avatar, nickname, password, phone, bank card and real-name state.
 */
public class MineDetailActivity extends LoginedActivity {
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
                Router.newIntent(this).to(MineResetPhoneActivity.class).launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_detail;
    }

    @Override
    public Object newP() {
        return null;
    }
}
