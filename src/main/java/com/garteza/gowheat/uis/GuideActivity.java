package com.garteza.gowheat.uis;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.gowheat.R;

/**
 * First-run guide pages.
 */
public class GuideActivity extends XActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public Object newP() {
        return null;
    }
}
