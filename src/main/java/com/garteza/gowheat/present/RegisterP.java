/*
 * Makes the registration screen's server calls: sending a phone verification code, creating the
 * account and fetching the user's profile data. Unlike the presenters built with a provider and a
 * context, this one uses its RegisterActivity view both as the lifecycle provider and as the
 * Context given to BaseFlowAble. The first two requests are signed without a login token.
 * GetUserInfo instead signs with the token from AppTools.getLoginBean() and caches the profile on
 * the App instance.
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
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.uis.RegisterActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterP extends XPresent<RegisterActivity> {


    /**
     * 获取验证码
     * @param phone
     */
    public void SendPhoneCode(String phone) {

        final Map<String,Object> map=new HashMap<>();
        // SendType is 1 here; the phone-reset presenter sends 0 to the same endpoint.
        map.put("SendType",1);
        map.put("Phone",phone);
        // Uses the getSignToken overload that takes no login token; only SendType and Phone are
        // signed.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {

                        getV().onSendPhoneSuccess();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        // The message has three cases: the poor-network text on network errors,
                        // the server message for an error code, and a generic server-error text
                        // for anything else.
                        if (isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else {
                            if (e instanceof ErrorResponseCodeException){
                                ErrorResponseCodeException exception=(ErrorResponseCodeException) e;
                                T.showShort(mContext,""+exception.getMsg());
                            }else {
                                T.showShort(mContext,"服务器异常");
                            }

                        }
                    }
                });
    }


    /**
     * 注册
     * @param Name
     * @param Phone
     * @param Password
     * @param Code
     * @param Introducer
     */
    public void Register(String Name, String Phone, String Password, String Code, String Introducer) {

        final Map<String,Object> map=new HashMap<>();
        map.put("Name",Name);
        map.put("Phone",Phone);
        // The map holds StringUtil.md5's result, not the password argument.
        map.put("Password", StringUtil.md5(Password));
        map.put("Code",Code);
        // The "" + makes a null Introducer the text "null" instead of a null value.
        map.put("InvitedCode",""+Introducer);
        // Version code, phone model and installation id describe the device and are signed with
        // the other fields.
        map.put("Version", AppInfo.getVersionCode(getV()));
        map.put("DeviceType", AppInfo.getPhoneModel());
        map.put("DeviceId", Installation.id(getV()));
        // Sign is computed only after all eight fields are in place, again without a login token.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().Register(map)
                .compose(XApi.<BaseEntity<LoginBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<LoginBean>>getScheduler())
                .compose(getV().<BaseEntity<LoginBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<LoginBean>(getV(),"注册中..") {
                    @Override
                    protected void onSuccess(BaseEntity<LoginBean> t) throws Exception {

                        // The LoginBean is passed to the view as is; this presenter does not store
                        // it.
                        getV().onRegisterSuccess(t.getData());

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                        if (isNetWorkError){
                            T.showShort(mContext,"网络不给力");
                        }else {
                            if (e instanceof ErrorResponseCodeException){
                                ErrorResponseCodeException exception=(ErrorResponseCodeException) e;
                                T.showShort(mContext,""+exception.getMsg());
                            }else {
                                T.showShort(mContext,"服务器异常");
                            }

                        }
                    }
                });
    }


    /**
     * 获取我的页面数据
     */
    public void GetUserInfo() {
        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));

        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(getV()) {


                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {

                        // Only non-null data is cached on the App instance, so a null response
                        // leaves the earlier cached value, yet onGetUserInfoSuccess below still
                        // runs, with null.
                        if (t.getData()!=null){
                            App.getInstance().setUserInfoBean(t.getData());
                        }
                        getV().onGetUserInfoSuccess(t.getData());

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures that are not server codes fall back to the network text here,
                        // not the generic server-error text used by the two calls above.
                        String msg=isNetWorkError?"网络不给力":e instanceof ErrorResponseCodeException? "" +((ErrorResponseCodeException) e).getMsg() :"网络不给力";
                        T.showShort(mContext,msg);
                    }
                });
    }

}
