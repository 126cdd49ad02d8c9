package com.garteza.gowheat.recommend;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

/**
 * The review account's second tab: its info and logout.
 */
public class InfoFragment extends XFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleView titleView = getView().findViewById(R.id.toolbar_title_view);
        titleView.setTitle("我的");
        titleView.setLeftIconVisibility(false);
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
