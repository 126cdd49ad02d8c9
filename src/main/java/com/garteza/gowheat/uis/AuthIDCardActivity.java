package com.garteza.gowheat.uis;

import android.os.Bundle;

import com.garteza.gowheat.R;

public class AuthIDCardActivity extends LoginedActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("实名认证");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    public Object newP() {
        return null;
    }
}
