/*
 * Fetches earnings for EarningsSummaryV over one time range. IncomeDetailSum returns a per-type
 * list and AccountIncomeDetail the range's overall detail. Both build parameters through timeMap,
 * so one TimeType value picks the same range for both. Each request passes through XApi's
 * transformer, scheduler and lifecycle binding before a BaseFlowAble subscriber reports to the
 * view. The two calls are independent and can be made in either order or together.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.EarningsDetailBean;
import com.garteza.gowheat.model.EarningsSummaryBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.EarningsSummaryV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsSummaryP extends XPresent<EarningsSummaryV> {

    /**
     * Signs a map holding only TimeType. The value is sent as given with no range check, so for
     * example 3 reaches the server unchanged.
     */
    private Map<String, Object> timeMap(int timeType) {
        Map<String, Object> map = new HashMap<>();
        map.put("TimeType", timeType);
        return AppTools.signed(map);
    }

    /**
     * 各类收益汇总，TimeType 0昨日 1本月 2累计
     */
    public void IncomeDetailSum(int timeType) {
        // No dialog text is passed, so both earnings requests run without a progress dialog.
        Api.getService().IncomeDetailSum(timeMap(timeType))
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<EarningsSummaryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<EarningsSummaryBean>>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<EarningsSummaryBean>> t) throws Exception {
                        // The list goes to onSummarySuccess, while the AccountIncomeDetail reply
                        // arrives separately at onDetailSuccess, so the view must handle them in
                        // either order.
                        getV().onSummarySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 该时段收益合计
     */
    public void AccountIncomeDetail(int timeType) {
        Api.getService().AccountIncomeDetail(timeMap(timeType))
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getScheduler())
                .compose(getV().<BaseEntity<EarningsDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsDetailBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsDetailBean> t) throws Exception {
                        getV().onDetailSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
