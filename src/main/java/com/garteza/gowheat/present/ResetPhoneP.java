/*
 * Supports changing the account's phone number, and a face-scan step, from the reset-phone screen.
 * SendPhoneCode requests a code for a phone with SendType 0 and a signature without a token.
 * ChangeRegPhone submits the new number with a code under the login token, and ScanFace sends the
 * user id and the device id. Like RegisterP, it uses its MineResetPhoneActivity view as both
 * lifecycle provider and Context.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.Installation;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.uis.MineResetPhoneActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetPhoneP extends XPresent<MineResetPhoneActivity> {


    /**
     * 获取手机验证码
     * @param phone
     */
    public void SendPhoneCode(String phone) {

        final Map<String,Object> map=new HashMap<>();
        // SendType 0 differs from the 1 used by registration; the phone is signed without a login
        // token.
        map.put("SendType",0);
        map.put("Phone",phone);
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

                        // Same three-way message as registration: network text, server message, or
                        // generic server-error text.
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
     * 修改手机号
     * @param newPhone
     * @param code
     */
    public void ChangeRegPhone(final String newPhone, String code) {

        // newPhone is final because the success callback captures it and reports it back to the
        // view.
        final Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("NewPhone",newPhone);
        // The code argument is signed together with UserId and NewPhone under the login token.
        map.put("Code",code);

        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().ChangeRegPhone(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"修改中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {

                        // Success reports the number that was submitted and the response's
                        // message, not its data, so the view's new number comes from the argument,
                        // not the server.
                        getV().onChangeSuccess(newPhone,t.getMsg());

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
     * 扫脸
     */
    public void ScanFace() {

        Map<String,Object> map=new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        // DeviceId comes from Installation.id, the same source the registration request used.
        map.put("DeviceId", Installation.id(getV()));
        map.put("Sign", StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));

        Api.getService().ScanFace(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV(),"数据处理中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        // The String data from the response is passed on as is.
                        getV().onScanFaceSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Failures here go to the view's onError through
                        // AppTools.getFailureMessage, not to a toast as in the two code-based
                        // calls above.
                        getV().onError(AppTools.getFailureMessage(e,isNetWorkError));
                    }
                });
    }
}
