/*
 * Shows one of two paged views of trades under a shared date and pay-way filter. Tab 0 lists
 * single trades with a totals line that includes fees; tab 1 lists a per-terminal summary with
 * card and scan totals. Every filter change, tab switch and refresh goes through onDateChange. It
 * records the filter, updates the labels and tab colours, swaps the RecyclerView adapter, disposes
 * pending calls, and starts a totals request and page 1. Load-more only bumps pageIndex and calls
 * getList. PSearch can replace the filter choices after start-up, keeping the current selection by
 * id.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.OrderGatherBean;
import com.garteza.gowheat.model.OrderListBean;
import com.garteza.gowheat.model.SearchDateBean;
import com.garteza.gowheat.model.SearchPayWayBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.present.PSearch;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.ISearchV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Trades (OrderLeftHint) and their summary by terminal (OrderRightHint), 20 a page, with their
 * totals, filtered by the chosen date range and pay way.
 */
public class OrderManagerActivity extends LoginedActivity implements ISearchV, IDateMixChange {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvDate, tvPayWay, tvTotal;
    private TextView[] tabs;
    private BaseQuickAdapter<OrderListBean.RecordsBean, BaseViewHolder> listAdapter;
    private BaseQuickAdapter<OrderGatherBean.RecordsBean, BaseViewHolder> gatherAdapter;
    /**
     * Choices offered by the two filter dialogs; they start with AppTools defaults and may be
     * replaced by the PSearch answers.
     */
    private final List<SearchDateBean> dates = new ArrayList<>();
    private final List<SearchPayWayBean> payWays = new ArrayList<>();
    /**
     * The current filter; query() reads these through the ISearchV getters, so onDateChange must
     * set them before building a request.
     */
    private SearchDateBean dateBean;
    private SearchPayWayBean payWayBean;
    /**
     * The calls of the current filter and tab; a new page 1 drops the answers still on their way.
     */
    private final CompositeDisposable calls = new CompositeDisposable();
    /**
     * tab is 0 for trades and 1 for the per-terminal summary; pageIndex is 1-based.
     */
    private int tab, pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        tvDate = findViewById(R.id.tvDate);
        tvPayWay = findViewById(R.id.tvPayWay);
        tvTotal = findViewById(R.id.tvTotal);
        tabs = new TextView[]{findViewById(R.id.tvLeft), findViewById(R.id.tvRight)};
        tabs[0].setText(AppTools.getTemplateBean().OrderLeftHint);
        tabs[1].setText(AppTools.getTemplateBean().OrderRightHint);
        listAdapter = new BaseQuickAdapter<OrderListBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getMerchantName());
                helper.setText(R.id.tvTime, item.getTradeTime() + "  " + item.getPayWayStr());
                helper.setText(R.id.tvMoney, item.getAmountStr());
            }
        };
        gatherAdapter = new BaseQuickAdapter<OrderGatherBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderGatherBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getMerchantName());
                helper.setText(R.id.tvTime, "终端号：" + item.getTerminalId());
                helper.setText(R.id.tvMoney, item.getAmountStr());
            }
        };
        // Each adapter gets its own inflated empty view, because an Android view can have only one
        // parent and both adapters may be attached over time.
        listAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false));
        gatherAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // Switching tab keeps the filter and reruns onDateChange, which swaps the adapter and
            // reloads page 1.
            tabs[i].setOnClickListener(v -> {
                tab = index;
                onDateChange(dateBean, payWayBean);
            });
        }

        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        // The first default of each list is the initial selection, matching the onDateChange call
        // at the end of initData.
        dates.get(0).setSelect(true);
        payWays.get(0).setSelect(true);
        // The dialog gets a copy of the list, so a later onQueryTimeSuccess replacing dates does
        // not change the list it is showing. The chosen item comes back through onDateChange with
        // the other half of the filter unchanged.
        tvDate.setOnClickListener(v -> AppTools.showSelectSearchTime(context, new ArrayList<>(dates),
                item -> onDateChange((SearchDateBean) item, payWayBean)));
        tvPayWay.setOnClickListener(v -> AppTools.showSelectSearchTime(context, new ArrayList<>(payWays),
                item -> onDateChange(dateBean, (SearchPayWayBean) item)));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onDateChange(dateBean, payWayBean);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the list is paged; the totals line stays as page 1 set it.
                pageIndex++;
                getList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off; nothing in this class turns it back on.
        smartRefreshLayout.setEnableLoadMore(false);

        PSearch search = new PSearch(this, context);
        search.attachV(this);
        // The filter choices are fetched from the server; their answers arrive in
        // onQueryTimeSuccess and onPayWaySuccess.
        search.GetQueryTime();
        search.GetPayWay();
        // Sets the initial filter and makes the first requests.
        onDateChange(dates.get(0), payWays.get(0));
    }

    @Override
    public void onDateChange(SearchDateBean searchDateBean, SearchPayWayBean payWayBean) {
        dateBean = searchDateBean;
        this.payWayBean = payWayBean;
        tvDate.setText(dateBean.getName());
        tvPayWay.setText(payWayBean.getName());
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setTextColor(ContextCompat.getColor(context, i == tab ? R.color.colorPrimary : R.color.text_66));
        // Setting the adapter here keeps the list shown and the request made on the same tab.
        recyclerView.setAdapter(tab == 0 ? listAdapter : gatherAdapter);
        // Clearing before the new calls disposes list pages and totals from the old filter or tab,
        // so they cannot overwrite the new results.
        calls.clear();
        pageIndex = 1;
        // The totals request takes only the filter, not the paging keys.
        Map<String, Object> map = query();
        AppTools.signed(map);
        if (tab == 0) {
            call(Api.getService().GetOrdersInfo(map), data -> tvTotal.setText("共" + data.getTotalCount() + "笔  交易额"
                    + data.getTotalAmountStr() + "元  手续费" + data.getTotalMoneyStr() + "元"));
        } else {
            call(Api.getService().OrdersGatherInfo(map), data -> tvTotal.setText("共" + data.getTotalCount() + "笔  交易额"
                    + data.getTotalAmountStr() + "元  刷卡" + data.getPosAmountStr() + "元  扫码" + data.getScanAmountStr() + "元"));
        }
        // The totals and page 1 go out together, and both are held in calls.
        getList();
    }

    private void getList() {
        Map<String, Object> map = query();
        // Paging keys are added to the filter before signing, so they are covered by
        // AppTools.signed.
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        AppTools.signed(map);
        if (tab == 0) {
            call(Api.getService().Orders(map), data -> AppTools.showPage(smartRefreshLayout, listAdapter, pageIndex, data.getRecords(), data.getTotalCount()));
        } else {
            call(Api.getService().OrdersGather(map), data -> AppTools.showPage(smartRefreshLayout, gatherAdapter, pageIndex, data.getRecords(), data.getTotalCount()));
        }
    }

    /**
     * Builds a fresh map for each request from the current filter ids.
     */
    private Map<String, Object> query() {
        Map<String, Object> map = new HashMap<>();
        map.put("TimeType", getDateBean().getId());
        map.put("PayWay", getPayWayBean().getId());
        return map;
    }

    /**
     * Shared subscription for totals and pages. The call is added to calls so the next
     * onDateChange can dispose it, and only the data payload is passed to onData.
     */
    private <D> void call(Flowable<BaseEntity<D>> flowable, Consumer<D> onData) {
        calls.add(flowable.compose(XApi.<BaseEntity<D>>getApiTransformer())
                .compose(XApi.<BaseEntity<D>>getScheduler())
                .compose(this.<BaseEntity<D>>bindToLifecycle())
                .subscribeWith(new BaseFlowAble<D>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<D> t) throws Exception {
                        onData.accept(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A failed page steps pageIndex back so the next load-more asks for it
                        // again, for example 3 back to 2; it never goes below 1.
                        if (pageIndex > 1) pageIndex--;
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                }));
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {
        // An empty answer keeps the current choices.
        if (data.isEmpty()) return;
        dates.clear();
        dates.addAll(data);
        // The current choice is marked in the new list by matching id; dateBean itself stays the
        // old object.
        for (SearchDateBean date : dates) date.setSelect(date.getId() == dateBean.getId());
    }

    @Override
    public void onPayWaySuccess(List<SearchPayWayBean> data) {
        if (data.isEmpty()) return;
        payWays.clear();
        payWays.addAll(data);
        for (SearchPayWayBean payWay : payWays) payWay.setSelect(payWay.getId() == payWayBean.getId());
    }

    @Override
    public SearchDateBean getDateBean() {
        return dateBean;
    }

    @Override
    public SearchPayWayBean getPayWayBean() {
        return payWayBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public Object newP() {
        return null;
    }
}
