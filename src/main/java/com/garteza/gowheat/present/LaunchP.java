/*
 * Presenter for the launch screen. checkVersionCode compares the installed version code with the
 * one stored by AppTools to decide whether the guide should show again. GetStartupInfo fetches the
 * list of launch images and guide pages for LaunchV.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.util.AppInfo;
import com.garteza.gowheat.App;
import com.garteza.gowheat.model.LaunchBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.LaunchV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchP extends XPresent<LaunchV> {

    /**
     * 新安装或升级后的首次启动重新显示引导页
     */
    public void checkVersionCode() {
        int versionCode = AppInfo.getVersionCode(App.getContext());
        // An installed version higher than the stored one turns the first-launch flag back on and
        // records the new version. For example, stored 5 and installed 6 saves true and 6, and a
        // later launch with 6 changes nothing. Equal or lower versions leave both values as they
        // are.
        if (versionCode > AppTools.getLastVersion()) {
            AppTools.saveIsFirst(App.getContext(), true);
            AppTools.saveLastVersion(App.getContext(), versionCode);
        }
    }

    /**
     * 启动图和引导页
     */
    public void GetStartupInfo() {
        Map<String, Object> map = new HashMap<>();
        // This uses the getSignToken overload without a token, over a map with no other fields, so
        // this call never reads the login bean.
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetStartupInfo(map)
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<LaunchBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<LaunchBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<LaunchBean>> t) throws Exception {
                        // The list may be null or empty; LaunchV receives it unchanged.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
