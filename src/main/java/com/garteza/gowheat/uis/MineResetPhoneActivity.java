package com.garteza.gowheat.uis;

import android.os.Bundle;

import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.present.ResetPhoneP;

public class MineResetPhoneActivity extends LoginedActivity<ResetPhoneP> {

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("更换手机号");
    }

    public void onSendPhoneSuccess() {
    }

    public void onChangeSuccess(String newPhone, String msg) {
    }

    public void onScanFaceSuccess(String scanCode) {
    }

    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    public ResetPhoneP newP() {
        return new ResetPhoneP();
    }
}
