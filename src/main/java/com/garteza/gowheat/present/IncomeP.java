/*
 * Presenter for the earnings page: it fetches the earnings summary and a paged list of income
 * details for the logged-in user. Each request builds a map with the user id and signs it with the
 * login token. Results go to IncomeV, the summary through onSuccess and the list through
 * onListSuccess, and any failure goes to onError as text. The two calls do not depend on each
 * other and can be made in either order.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.EarningsBean;
import com.garteza.gowheat.model.IncomeDetailBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.IncomeV;

import java.util.HashMap;
import java.util.Map;

public class IncomeP extends XPresent<IncomeV> {

    /**
     * 收益总览
     */
    public void AccountIncome() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Before signing, the summary body holds only UserId.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountIncome(map)
                .compose(XApi.<BaseEntity<EarningsBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsBean>>getScheduler())
                .compose(getV().<BaseEntity<EarningsBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 收益明细，每页20条
     */
    public void GetList(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The page index is sent exactly as the caller gives it, so this class keeps no paging
        // state of its own. Both paging fields are put in before Sign so that the signature covers
        // them.
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().IncomeDetail(map)
                .compose(XApi.<BaseEntity<IncomeDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<IncomeDetailBean>>getScheduler())
                .compose(getV().<BaseEntity<IncomeDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<IncomeDetailBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<IncomeDetailBean> t) throws Exception {
                        // The page body is forwarded as it is, and nothing here merges it with
                        // earlier pages.
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
