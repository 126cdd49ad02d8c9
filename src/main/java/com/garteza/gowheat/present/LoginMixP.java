/*
 * Presenter for the login screen: it supports password login and SMS code login, sends the code,
 * and loads the profile afterwards. The two logins share deviceMap for the phone and device fields
 * and login for the request pipeline, so they differ only in the credential field and the
 * endpoint. Requests made before login sign without a token, while GetUserInfo signs with the
 * stored login token. Failures are passed to T.showShort with the subscriber's mContext instead of
 * being sent to the view.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.baselib.util.Installation;
import com.garteza.gowheat.App;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.LoginMixV;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

public class LoginMixP extends XPresent<LoginMixV> {

    /**
     * 获取登录验证码
     */
    public void SendPhoneCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        // SendType is a fixed value sent with every code request from this screen, and Sign is
        // computed last over both fields.
        map.put("SendType", 2);
        map.put("Phone", phone);
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(App.getContext(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The view itself is not told about the failure.
                        T.showShort(mContext, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 密码登录
     */
    public void Login(String phone, String pwd) {
        Map<String, Object> map = deviceMap(phone);
        // The password is hashed with StringUtil.md5 before it goes into the map, and Sign is
        // computed after it, so the hash is part of the signed data.
        map.put("Password", StringUtil.md5(pwd));
        map.put("Sign", StringUtil.getSignToken(map));
        login(Api.getService().Login(map));
    }

    /**
     * 验证码登录
     */
    public void SmsLogin(String phone, String code) {
        Map<String, Object> map = deviceMap(phone);
        // The SMS code is sent exactly as entered.
        map.put("Code", code);
        map.put("Sign", StringUtil.getSignToken(map));
        login(Api.getService().SmsLogin(map));
    }

    /**
     * Gathers the fields both logins send: the phone, the installed version code, the phone model
     * and the installation id from baselib. Callers then add their credential and after that Sign,
     * in that order.
     */
    private Map<String, Object> deviceMap(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", phone);
        map.put("Version", AppInfo.getVersionCode(App.getContext()));
        map.put("DeviceType", AppInfo.getPhoneModel());
        map.put("DeviceId", Installation.id(App.getContext()));
        return map;
    }

    /**
     * Shared pipeline for both login calls. The subscriber is given a progress text and passes the
     * LoginBean to onLoginSuccess.
     */
    private void login(Flowable<BaseEntity<LoginBean>> call) {
        call.compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LoginBean>(App.getContext(), "登录中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {
                        getV().onLoginSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        T.showShort(mContext, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // This needs AppTools.getLoginBean() to return the saved login, because both the user id
        // and the signing token come from it.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The profile is stored in App first, so the view callback sees the
                        // updated global profile.
                        App.getInstance().setUserInfoBean(t.getData());
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        T.showShort(mContext, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
