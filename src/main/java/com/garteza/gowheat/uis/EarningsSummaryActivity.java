/*
 * Shows the caller's total income, then period tabs (yesterday, this month, all) with a per-type
 * income list and a detail line. Choosing a tab goes through onTimeChange. That sets timeType and
 * sends two presenter requests, whose results fill the list and the detail line. The detail line
 * and each type row open IncomeRecordActivity with the type, the current timeType and a title
 * built from the period label.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.EarningsDetailBean;
import com.garteza.gowheat.model.EarningsSummaryBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.present.EarningsSummaryP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.EarningsSummaryV;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 收益汇总: the total from the caller, then the income of the chosen period (yesterday, this
 * month, all), by type; the detail entry and each type open the records of that period.
 */
public class EarningsSummaryActivity extends LoginedActivity<EarningsSummaryP> implements EarningsSummaryV, ITimeChange {

    private TextView tvDetail;
    /**
     * times holds the period labels, indexed by tab position and timeType. It is filled in
     * initData before any tab or click can read it.
     */
    private String[] times;
    /**
     * timeType is the selected tab position, 0 to 2. It is sent to both presenter calls and to
     * IncomeRecordActivity.
     */
    private int timeType;
    private BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tvTotalAmount)).setText(getIntent().getStringExtra("totalIncome"));
        tvDetail = findViewById(R.id.tvDetail);
        // The detail entry opens records with income type 0, titled with the period label and a
        // template title.
        tvDetail.setOnClickListener(v -> toRecords(0, times[timeType] + AppTools.getTemplateBean().HYMPLATFORM_TRADE_INCOME_TITLE));

        adapter = new BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder>(R.layout.item_earningsdetail) {
            @Override
            protected void convert(BaseViewHolder helper, EarningsSummaryBean item) {
                helper.setText(R.id.tvMonth, item.getIncomeName());
                helper.setText(R.id.tvMoney, item.getIncomeAmount());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            EarningsSummaryBean item = adapter.getItem(position);
            // The title is the period label followed by the type name. For example, the month tab
            // and a row named A give the month label plus A.
            toRecords(item.getIncomeType(), times[timeType] + item.getIncomeName());
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        TemplateBean labels = AppTools.getTemplateBean();
        times = new String[]{labels.EARNINGS_DATE_YESTERDAY, labels.EARNINGS_DATE_MONTH, labels.EARNINGS_DATE_TOTAL};
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tabs are added in the times order, so each tab's position equals its index in times.
        for (String time : times) tabLayout.addTab(tabLayout.newTab().setText(time));
        // The listener is attached after the tabs exist, so the first tab's automatic selection is
        // not reported. Reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTimeChange(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The explicit call loads period 0 because no tab callback fires for it.
        onTimeChange(0);
    }

    @Override
    public void onTimeChange(int position) {
        timeType = position;
        // Both requests use the same position. Their results arrive separately in onSummarySuccess
        // and onDetailSuccess.
        getP().IncomeDetailSum(position);
        getP().AccountIncomeDetail(position);
    }

    private void toRecords(int incomeType, String title) {
        Router.newIntent(context)
                .to(IncomeRecordActivity.class)
                .putString("title", title)
                .putInt("IncomeType", incomeType)
                .putInt("TimeType", timeType)
                .launch();
    }

    @Override
    public void onSummarySuccess(List<EarningsSummaryBean> data) {
        adapter.setList(data);
    }

    @Override
    public void onDetailSuccess(EarningsDetailBean data) {
        // The label comes from the current timeType. For an amount of 12.50 and 3 records, the
        // line reads label收益：12.50元（3笔）  明细 >.
        tvDetail.setText(String.format("%s收益：%s元（%d笔）  明细 >", times[timeType], data.getIncomeAmount(), data.getTotalCount()));
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings_summary;
    }

    @Override
    public EarningsSummaryP newP() {
        return new EarningsSummaryP();
    }
}
