/*
 * Loads the activation pages for ActiveManagerV. Summary fetches a total for either tab, while
 * ServiceList and ActiveTask fetch one page of cashback or reward records. Every request builds
 * its parameters through signed, then passes through XApi's reply transformer and scheduler. It is
 * then bound to the view's lifecycle before a BaseFlowAble subscriber forwards the data or a
 * failure message to the view. No state is kept between calls, so calls may come in any order, and
 * pages are asked for by number.
 */
package com.garteza.gowheat.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.gowheat.App;
import com.garteza.gowheat.model.ActiveCashbackBean;
import com.garteza.gowheat.model.ActiveRewardBean;
import com.garteza.gowheat.model.ActiveSummaryBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.ActiveManagerV;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

public class ActiveManagerP extends XPresent<ActiveManagerV> {

    /**
     * Builds the signed parameter map. A pageIndex of 0 or less sends no paging fields, which is
     * how Summary asks for totals. For example, signed(2) yields PageIndex 2 and PageSize 20
     * before AppTools.signed is applied.
     */
    private Map<String, Object> signed(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        if (pageIndex > 0) {
            map.put("PageIndex", pageIndex);
            map.put("PageSize", 20);
        }
        return AppTools.signed(map);
    }

    /**
     * 激活返现(tab 0)或激活奖励(tab 1)的合计
     */
    public void Summary(int tab) {
        // Tab 0 calls ServiceListInfo and any other value, not only 1, calls ActiveTaskTotal. Both
        // reply with an ActiveSummaryBean, so one subscriber serves both.
        Flowable<BaseEntity<ActiveSummaryBean>> call = tab == 0
                ? Api.getService().ServiceListInfo(signed(0)) : Api.getService().ActiveTaskTotal(signed(0));
        // The reply transformer comes first, then the scheduler, then lifecycle binding, so the
        // binding wraps the whole request and ties the subscription to the view's lifecycle.
        call.compose(XApi.<BaseEntity<ActiveSummaryBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveSummaryBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveSummaryBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveSummaryBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveSummaryBean> t) throws Exception {
                        // The tab is handed back so the view can tell which total arrived, since
                        // requests for both tabs can be in flight at once.
                        getV().onSummarySuccess(t.getData(), tab);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network-error flag comes from BaseFlowAble.onError and lets
                        // getFailureMessage choose the text for the view.
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 激活返现
     */
    public void ServiceList(int pageIndex) {
        // Same chain as Summary but paged: a page number of 1 or more adds PageIndex and PageSize
        // 20, while 0 would send the request unpaged.
        Api.getService().ServiceList(signed(pageIndex))
                .compose(XApi.<BaseEntity<ActiveCashbackBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveCashbackBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveCashbackBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveCashbackBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveCashbackBean> t) throws Exception {
                        getV().onCashbackSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 激活奖励
     */
    public void ActiveTask(int pageIndex) {
        // Mirrors ServiceList for the reward records, with the same paging rule and page size of
        // 20.
        Api.getService().ActiveTask(signed(pageIndex))
                .compose(XApi.<BaseEntity<ActiveRewardBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ActiveRewardBean>>getScheduler())
                .compose(getV().<BaseEntity<ActiveRewardBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ActiveRewardBean>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<ActiveRewardBean> t) throws Exception {
                        // The reward page goes to its own view callback, so cashback and reward
                        // data never share a handler.
                        getV().onRewardSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
