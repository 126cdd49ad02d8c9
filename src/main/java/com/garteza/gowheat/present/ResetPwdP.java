/*
 * Drives the password-reset screen in two steps: SendPhoneCode asks for a code for the phone, then
 * ForgotPassword submits the phone, the code and the new password. Unlike the presenters that use
 * AppTools.signed, this one signs by storing StringUtil.getSignToken(map) under Sign. It also
 * talks to MineResetPwdActivity directly. Failures are shown as a short toast rather than passed
 * to a view callback.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.uis.MineResetPwdActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdP extends XPresent<MineResetPwdActivity> {

    /**
     * 获取验证码，只发给已注册的手机号
     */
    public void SendPhoneCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("SendType", 2);
        map.put("Phone", phone);
        // Sign is computed last, over the map as filled so far, so any field added after this line
        // would not be covered by it.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().SendPhoneCode(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "获取验证码..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSendPhoneSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        T.showShort(mContext, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 重置密码
     */
    public void ForgotPassword(String phone, String code, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", phone);
        map.put("Code", code);
        // Only the MD5 of the password goes into the map, and Sign is then computed over that
        // hash.
        map.put("Password", StringUtil.md5(password));
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().ForgotPassword(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(), "提交中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // No data is read from the response; reaching onSuccess is itself the
                        // result.
                        getV().onResetSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        T.showShort(mContext, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
