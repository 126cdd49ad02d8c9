/*
 * Keeps the Application as a static instance for getInstance and getContext, and holds the current
 * UserInfoBean. onCreate initialises DialogX on every start. initBegin runs its body once per
 * process, guarded by begun. It registers push and then sets the logged-in user's id as the alias.
 */
package com.garteza.gowheat;

import android.app.Application;
import android.content.Context;

import com.kongzue.dialogx.DialogX;
import com.umeng.message.PushAgent;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.utils.AppTools;

/**
 * Push starts only once the user has agreed to the agreement: at start-up when agreed before,
 * otherwise from LaunchActivity through initBegin.
 */
public class App extends Application {
    private static App instance;
    /**
     * Starts empty, and setUserInfoBean swaps in an empty bean for null, so getUserInfoBean does
     * not return null.
     */
    private UserInfoBean userInfoBean = new UserInfoBean();
    private boolean begun;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DialogX.init(this);
        if (AppTools.hasAgreementAgree()) {
            initBegin();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean == null ? new UserInfoBean() : userInfoBean;
    }

    public void initBegin() {
        // A second call, for example from LaunchActivity after start-up already ran it, returns
        // here.
        if (begun) return;
        begun = true;
        PushAgent.getInstance(this).register();
        if (AppTools.isLogined()) {
            setUMPushAlias(AppTools.getLoginBean().getUserId());
        }
    }

    public void setUMPushAlias(int userId) {
        // Ignored before initBegin, which sets the alias itself for a user already logged in.
        if (begun) PushAgent.getInstance(this).setAlias(String.valueOf(userId));
    }

    public void exitUMPush(int userId) {
        // Unlike setUMPushAlias, this does not check begun.
        PushAgent.getInstance(this).deleteAlias(String.valueOf(userId));
    }
}
