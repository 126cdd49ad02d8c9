/*
 * Requests team data for the user screen and hands each result to MyUserV. Both methods build a
 * parameter map, pass it through AppTools.signed, and call the matching Api service method. The
 * call is then chained through XApi's API and scheduler transformers and the view's lifecycle
 * binding before it is subscribed. A successful response goes to the view's success callback with
 * the unwrapped data. Every failure is turned into text by AppTools.getFailureMessage and sent to
 * onError. The two calls share no state and can run in any order.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.MyUserBean;
import com.garteza.gowheat.model.MyUserSubBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.MyUserV;

import java.util.HashMap;
import java.util.Map;

public class MyUserP extends XPresent<MyUserV> {

    /**
     * 团队人数
     */
    public void SubUserCount() {
        // An empty map still goes through signing, so this request carries no parameters of its
        // own.
        Api.getService().SubUserCount(AppTools.signed(new HashMap<>()))
                .compose(XApi.<BaseEntity<MyUserBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserBean>>getScheduler())
                .compose(getV().<BaseEntity<MyUserBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserBean> t) throws Exception {
                        getV().onCountSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 直推(Type 1)或间推(Type 2)用户，按姓名搜索
     */
    public void GetSubUsers(int type, String searchName, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("Type", type);
        map.put("SearchName", searchName);
        map.put("PageIndex", pageIndex);
        // Page size is fixed here, so callers only choose the page.
        map.put("PageSize", 20);
        Api.getService().GetSubUsers(AppTools.signed(map))
                .compose(XApi.<BaseEntity<MyUserSubBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserSubBean>>getScheduler())
                .compose(getV().<BaseEntity<MyUserSubBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserSubBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserSubBean> t) throws Exception {
                        // Passes type and searchName back with the page, so the view receives the
                        // query alongside the result it produced.
                        getV().onSubUsersSuccess(t.getData(), type, searchName);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
