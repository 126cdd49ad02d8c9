/*
 * Presenter for the total income screen: it sends one request signed with the user id and passes
 * the returned IncomeSumBean to IncomeTotalV.onSuccess, or a readable failure message to onError.
 * bindToLifecycle ties the request to the view's lifecycle.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.IncomeSumBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.IncomeTotalV;

import java.util.HashMap;
import java.util.Map;

public class IncomeTotalP extends XPresent<IncomeTotalV> {

    /**
     * 累计收益按月汇总
     */
    public void IncomeSum() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().IncomeSum(map)
                .compose(XApi.<BaseEntity<IncomeSumBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<IncomeSumBean>>getScheduler())
                .compose(getV().<BaseEntity<IncomeSumBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<IncomeSumBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<IncomeSumBean> t) throws Exception {
                        // A null body is forwarded unchanged.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
