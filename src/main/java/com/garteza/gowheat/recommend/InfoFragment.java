/*
 * Shows a titled profile page with the logged-in user's real name and masked phone, plus a logout
 * button. The title bar has its left icon hidden. initData wires the views and then fills them
 * once through showUserInfo.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

/**
 * The review account's second tab: its name and phone from App's user info, and logout.
 */
public class InfoFragment extends XFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleView titleView = getView().findViewById(R.id.toolbar_title_view);
        titleView.setTitle("我的");
        titleView.setLeftIconVisibility(false);
        // AppTools.exitLogin runs before finish, so the host activity closes only after the logout
        // call has returned.
        getView().findViewById(R.id.btnLogout).setOnClickListener(v -> {
            AppTools.exitLogin(context);
            context.finish();
        });
        showUserInfo();
    }

    public void showUserInfo() {
        // Reads the user info held on the App singleton at call time. The phone goes through
        // StringUtil.hideMiddleString before it is shown.
        UserInfoBean info = App.getInstance().getUserInfoBean();
        ((TextView) getView().findViewById(R.id.tvUserName)).setText(info.getRealName());
        ((TextView) getView().findViewById(R.id.tvPhone)).setText("手机号：" + StringUtil.hideMiddleString(info.getPhone()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_info;
    }

    @Override
    public Object newP() {
        return null;
    }
}
