/*
 * Base for screens that have the toolbar_title_view title bar; once the base class has built the
 * screen, the bar's left icon is set to close it.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

/**
 * A screen with the toolbar_title_view title bar; its left icon closes the screen.
 */
public abstract class TitleBarActivity<P extends IPresent> extends XActivity<P> {
    @BindView(R.id.toolbar_title_view)
    protected TitleView toolbarTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens where the title view was not bound are left as they are instead of failing.
        if (toolbarTitleView != null) {
            toolbarTitleView.setLeftFinish(this);
        }
    }
}
