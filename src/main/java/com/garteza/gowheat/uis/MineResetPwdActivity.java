package com.garteza.gowheat.uis;

import android.os.Bundle;

import com.garteza.gowheat.R;

public class MineResetPwdActivity extends TitleBarActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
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
