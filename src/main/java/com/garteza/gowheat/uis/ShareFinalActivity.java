package com.garteza.gowheat.uis;

import android.os.Bundle;

import com.garteza.gowheat.R;

public class ShareFinalActivity extends LoginedActivity {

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
