package com.garteza.gowheat.uis;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.gowheat.utils.AppTools;

public abstract class LoginedActivity<P extends IPresent> extends TitleBarActivity<P> implements IView<P> {
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a user who logged out elsewhere is sent to login on return.
        if (!AppTools.isLogined()) {
            AppTools.toLogin(this);
            finish();
        }
    }


}
