/*
 * Presenter for the Mine tab: it loads the profile and the menu entries, logs the user out, and
 * runs a manual update check. The profile and menu requests share userMap for their signed body
 * and report to MineFV, with failures sent to onError as text. getVersion mirrors the silent check
 * in HomeP, but a successful reply always gives feedback. It either starts the upgrade with the
 * flag set to true or passes an up-to-date message to T.showShort.
 */
package com.garteza.gowheat.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.gowheat.App;
import com.garteza.gowheat.model.MineFuncBean;
import com.garteza.gowheat.model.UpgradeBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.MineFV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFP extends XPresent<MineFV> {

    /**
     * Same body as the home requests: UserId first, then Sign computed over it with the login
     * token.
     */
    private Map<String, Object> userMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        return map;
    }

    public void GetUserInfo() {
        Api.getService().GetUserInfo(userMap())
                .compose(XApi.<BaseEntity<UserInfoBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UserInfoBean>>getScheduler())
                .compose(getV().<BaseEntity<UserInfoBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UserInfoBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<UserInfoBean> t) throws Exception {
                        // The profile goes only to the view; App's stored copy is not updated
                        // here.
                        getV().onGetUserInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 我的页面菜单
     */
    public void GetCenterMenu() {
        Api.getService().GetCenterMenu(userMap())
                .compose(XApi.<BaseEntity<List<MineFuncBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<MineFuncBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<MineFuncBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<MineFuncBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<MineFuncBean>> t) throws Exception {
                        // The menu list is forwarded exactly as returned, including when it is
                        // null or empty.
                        getV().onGetCenterMenuSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    public void exitLogin() {
        // Logout runs through AppTools with the current activity before that activity is finished,
        // so the activity is still valid while AppTools uses it.
        AppTools.exitLogin(getV().getActivity());
        getV().getActivity().finish();
    }

    /**
     * 手动检查更新
     */
    public void getVersion(Activity activity) {
        Api.getService().GetAndroidVersion()
                .compose(XApi.<BaseEntity<UpgradeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<UpgradeBean>>getScheduler())
                .compose(getV().<BaseEntity<UpgradeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<UpgradeBean>(activity, "检查更新..") {
                    @Override
                    protected void onSuccess(BaseEntity<UpgradeBean> t) throws Exception {
                        UpgradeBean bean = t.getData();
                        // Only a strictly greater server version starts the upgrade, for example
                        // 12 against an installed 11. An equal or lower version, or a null body,
                        // leads to the up-to-date message.
                        if (bean != null && bean.getVersion() > AppInfo.getVersionCode(activity)) {
                            AppTools.starUpgrade(activity, bean, true);
                        } else {
                            T.showShort(activity, "已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
