/*
 * Manages two paged lists, activation cashback (tab 0) and activation rewards (tab 1), with a
 * summary line above them. changeTab is the single entry point for a switch or a refresh. It swaps
 * the adapter, resets paging and asks the presenter for the summary and page 1. The presenter's
 * callbacks check the tab, so a late response for the other tab is ignored. Load-more asks for the
 * next page of whichever tab is current, and both tabs share one pageIndex.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.ActiveCashbackBean;
import com.garteza.gowheat.model.ActiveRewardBean;
import com.garteza.gowheat.model.ActiveSummaryBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.present.ActiveManagerP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.ActiveManagerV;


/**
 * 活跃管理：激活返现(tab 0)和激活奖励(tab 1)两个列表及合计；点一行看明细
 */
public class ActiveManagerActivity extends LoginedActivity<ActiveManagerP> implements ActiveManagerV {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView tvTabCashback, tvTabReward, tvSummary;
    private BaseQuickAdapter<ActiveCashbackBean.RecordsBean, BaseViewHolder> cashbackAdapter;
    private BaseQuickAdapter<ActiveRewardBean.RecordsBean, BaseViewHolder> rewardAdapter;
    /**
     * This field initializer runs when the activity is constructed, so the labels are fetched
     * once, before initData.
     */
    private final TemplateBean labels = AppTools.getTemplateBean();
    /**
     * tab is 0 for cashback and 1 for reward. One pageIndex serves both tabs and is reset to 1 by
     * every changeTab.
     */
    private int tab, pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        tvTabCashback = findViewById(R.id.tvTabCashback);
        tvTabReward = findViewById(R.id.tvTabReward);
        tvSummary = findViewById(R.id.tvSummary);
        tvTabCashback.setText(labels.ActiveActive);
        tvTabReward.setText(labels.ActiveReward);
        tvTabCashback.setOnClickListener(v -> changeTab(0));
        tvTabReward.setOnClickListener(v -> changeTab(1));

        // Both adapters reuse the trade-order row layout, filled with different fields.
        cashbackAdapter = new BaseQuickAdapter<ActiveCashbackBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, ActiveCashbackBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getMerchantName() + "  " + item.getTerminalId());
                helper.setText(R.id.tvTime, item.getStartTime());
                helper.setText(R.id.tvMoney, item.getBackAmountStr());
            }
        };
        // A cashback row opens its detail with type 1 and the row's id.
        cashbackAdapter.setOnItemClickListener((a, view, position) ->
                AppTools.GetDialogDetail(this, context, cashbackAdapter.getItem(position).getId(), 1));
        rewardAdapter = new BaseQuickAdapter<ActiveRewardBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, ActiveRewardBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getMerchantName() + "  " + item.getTerminalId());
                helper.setText(R.id.tvTime, item.getPeriodName() + "  " + item.getStateName());
                helper.setText(R.id.tvMoney, item.getTaskAmountStr());
            }
        };
        // Type 4: a reward's detail has no totals row.
        rewardAdapter.setOnItemClickListener((a, view, position) ->
                AppTools.GetDialogDetail(this, context, rewardAdapter.getItem(position).getId(), 4));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through changeTab, so it also reloads the summary and resets paging
                // for the current tab.
                changeTab(tab);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. onError steps it back if that
                // request fails.
                if (tab == 0) getP().ServiceList(++pageIndex);
                else getP().ActiveTask(++pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts disabled. AppTools.showPage receives the layout with each page result.
        smartRefreshLayout.setEnableLoadMore(false);
        changeTab(0);
    }

    private void changeTab(int tab) {
        this.tab = tab;
        pageIndex = 1;
        tvTabCashback.setTextColor(ContextCompat.getColor(context, tab == 0 ? R.color.colorPrimary : R.color.text_66));
        tvTabReward.setTextColor(ContextCompat.getColor(context, tab == 1 ? R.color.colorPrimary : R.color.text_66));
        // The list swaps to the selected tab's adapter, and the empty view is set again on each
        // switch.
        BaseQuickAdapter<?, BaseViewHolder> adapter = tab == 0 ? cashbackAdapter : rewardAdapter;
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.v_layout_empty_view);
        // The summary and the page-1 requests go out together. Their responses may arrive after
        // the user has switched tabs, which is why each callback checks the tab.
        getP().Summary(tab);
        if (tab == 0) getP().ServiceList(pageIndex);
        else getP().ActiveTask(pageIndex);
    }

    @Override
    public void onSummarySuccess(ActiveSummaryBean data, int tab) {
        // A summary for a tab that is no longer selected is dropped. For example, switching to tab
        // 1 before tab 0's summary returns means tab 0's summary is ignored.
        if (tab != this.tab) return;
        // Tab 0 counts units (台) and adds trade volume. Tab 1 counts entries (笔) with the reward
        // total and the amount already paid.
        tvSummary.setText(tab == 0
                ? "共" + data.getTotalCount() + "台  " + labels.ActiveActiveCashback + data.getTotalAmountStr() + "元  交易额：" + data.getTotalMoneyStr() + "元"
                : "共" + data.getTotalCount() + "笔  奖励合计：" + data.getTotalAmountStr() + "元  已发放：" + data.getTotalMoneyStr() + "元");
    }

    @Override
    public void onCashbackSuccess(ActiveCashbackBean data) {
        // The current pageIndex, the records and the total count go to showPage, but only while
        // tab 0 is still selected.
        if (tab == 0) AppTools.showPage(smartRefreshLayout, cashbackAdapter, pageIndex, data.getRecords(), data.getTotalCount());
    }

    @Override
    public void onRewardSuccess(ActiveRewardBean data) {
        if (tab == 1) AppTools.showPage(smartRefreshLayout, rewardAdapter, pageIndex, data.getRecords(), data.getTotalCount());
    }

    @Override
    public void onError(String message) {
        // Any failed request ends both indicators, whether it was a summary or a page.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (pageIndex > 1) pageIndex--;
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_manager;
    }

    @Override
    public ActiveManagerP newP() {
        return new ActiveManagerP();
    }
}
