/*
 * Presenter for the personal details page: it loads the profile and the bank card, and submits
 * nickname and avatar changes. Unlike the other presenters it signs through AppTools.signed, which
 * receives a map holding only the request's own fields. Both change requests share change, which
 * varies per call only in its endpoint and progress text and reports success through
 * onChangeSuccess with no data. Failures from all four requests reach MineDetailV.onError as a
 * message.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.MineDetailV;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

public class MineDetailP extends XPresent<MineDetailV> {

    /**
     * Puts a single key and value into a map and signs it. The two change requests use it, so each
     * sends exactly one field plus whatever AppTools.signed adds.
     */
    private Map<String, Object> signed(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return AppTools.signed(map);
    }

    public void GetUserInfo() {
        // An empty map is passed, so any user fields come from AppTools.signed. Unlike HomeP and
        // LoginMixP, this method does not save the profile into App.
        Api.getService().GetUserInfo(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    public void GetBankCard() {
        // Uses the same empty-map signing as GetUserInfo.
        Api.getService().GetBankCard(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<SettlementBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<SettlementBean>>getScheduler())
                .compose(getV().<BaseEntity<SettlementBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<SettlementBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<SettlementBean> t) throws Exception {
                        getV().onGetBankSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 修改昵称
     */
    public void UpdateNickName(String nickName) {
        change(Api.getService().UpdateNickName(signed("NickName", nickName)), "提交中..");
    }

    /**
     * 上传头像，Base64
     */
    public void UploadAvatar(String base64) {
        // The avatar travels as a Base64 string inside the signed map, so its full text is part of
        // what signed receives.
        change(Api.getService().UploadAvatar(signed("Avatar", base64)), "上传中..");
    }

    /**
     * The String body the server returns is ignored; only success or failure matters.
     */
    private void change(Flowable<BaseEntity<String>> call, String msg) {
        call.compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(App.getContext(), msg) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onChangeSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
