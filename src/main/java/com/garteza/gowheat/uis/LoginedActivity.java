package com.garteza.gowheat.uis;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.gowheat.utils.AppTools;

public abstract class LoginedActivity<P extends IPresent> extends TitleBarActivity<P> implements IView<P> {
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so logging out elsewhere closes this screen when the user
        // returns.
        if (!AppTools.isLogined()) {
            finish();
        }
    }


}
