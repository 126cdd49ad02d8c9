/*
 * Loads the data home page for DataV with one signed request. The map holds UserId, Sign is
 * computed from it and the login token, and the reply passes through XApi's transformer, scheduler
 * and lifecycle binding. The view then gets the DataBean or a failure message.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.DataBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.DataV;

import java.util.HashMap;
import java.util.Map;

public class DataP extends XPresent<DataV> {

    /**
     * 数据首页
     */
    public void GetData() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign goes in last and is computed over UserId alone, so a field added after this line
        // would not be covered.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().Data(map)
                .compose(XApi.<BaseEntity<DataBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<DataBean>>getScheduler())
                .compose(getV().<BaseEntity<DataBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DataBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<DataBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
