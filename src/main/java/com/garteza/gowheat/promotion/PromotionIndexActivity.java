package com.garteza.gowheat.promotion;

import android.os.Bundle;

import com.garteza.gowheat.R;
import com.garteza.gowheat.uis.LoginedActivity;

public class PromotionIndexActivity extends LoginedActivity {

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
