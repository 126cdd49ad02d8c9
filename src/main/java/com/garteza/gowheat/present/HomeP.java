/*
 * Presenter for the main home screen: it refreshes the user profile and checks whether a newer app
 * build exists. Both requests use the same XDroidMvp transformers and lifecycle binding, and both
 * report failures to HomeV.onError. The profile request is signed with the stored user id and
 * token, while the version request takes no parameters.
 */
package com.garteza.gowheat.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.util.AppInfo;
import com.garteza.gowheat.App;
import com.garteza.gowheat.model.UpgradeBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.HomeV;

import java.util.HashMap;
import java.util.Map;

public class HomeP extends XPresent<HomeV> {

    public void GetUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign must be the last entry, because it is computed from the map while it holds only
        // UserId.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUserInfo(map)
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The profile is saved in App before the view is notified, so code that
                        // reacts to onGetUserInfoSuccess can read App's copy. A null body is
                        // stored as well.
                        App.getInstance().setUserInfoBean(t.getData());
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 检查新版本，有新版本时提示升级
     */
    public void getVersion(Activity activity) {
        // This runs as a silent check: nothing is shown when the app is already current, and the
        // subscriber uses the given activity as its context.
        Api.getService().GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose(getV().<BaseEntity<UpgradeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UpgradeBean>(activity) {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> t) throws Exception {
                        UpgradeBean bean = t.getData();
                        // An upgrade is offered only when the server's version code is strictly
                        // greater than the installed one. A server value of 12 against an
                        // installed 11 starts it; 11 against 11 does not. The false flag differs
                        // from the manual check in MineFP, which passes true.
                        if (bean != null && bean.getVersion() > AppInfo.getVersionCode(activity)) {
                            AppTools.starUpgrade(activity, bean, false);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
