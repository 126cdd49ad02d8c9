/*
 * Drives the income tab, which shows an account summary in a list header and a paged list of
 * income records below it, both loaded through the presenter. onResume resets to page 1 and
 * requests the summary and the first page. The presenter answers through onSuccess for the
 * summary, onListSuccess for pages and onError for failures. Pull-to-refresh reloads both,
 * load-more asks for the next page, and pageIndex is the shared state that tells onListSuccess
 * whether to replace or append. Two header labels open detail screens only once a summary has
 * arrived.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.EarningsBean;
import com.garteza.gowheat.model.IncomeDetailBean;
import com.garteza.gowheat.present.IncomeP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.IncomeV;

import java.util.ArrayList;

public class IncomeFragment extends XFragment<IncomeP> implements IncomeV, View.OnClickListener {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * One-based number of the page last requested. Refresh, the empty view and onResume set it to
     * 1, load-more increments it, and onListSuccess reads it to choose between replacing and
     * appending.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<IncomeDetailBean.RecordsBean, BaseViewHolder> adapter;
    private TextView tvTotalAmount;
    private TextView tvMonth;
    private TextView tvSummary;
    private TextView tvTotalCount;
    private TextView tvBenefitAmount;
    private TextView tvDaBiaoAmount;
    private TextView tvTotalAmountDetail;
    private TextView tvWithdrawBenefit;
    private TextView tvWithdrawSubsidy;
    private TextView tvFR;
    private TextView tvBT;

    /**
     * Latest summary from onSuccess. It is null until one arrives or after a null result, and
     * while null the detail taps in onClick request it again instead of opening a screen.
     */
    private EarningsBean earningsBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setTitle(AppTools.getTemplateBean().NAVIGATION_INCOME);
        toolbarTitleLl.setBackgroundResource(R.mipmap.bg_income_title_1);
        toolbarTitleView.setLeftIconVisibility(false);

        // Each record row shows the name, time and amount strings exactly as the bean returns
        // them.
        adapter = new BaseQuickAdapter<IncomeDetailBean.RecordsBean, BaseViewHolder>(R.layout.item_incomes) {
            @Override
            protected void convert(BaseViewHolder helper, final IncomeDetailBean.RecordsBean item) {
                helper.setText(R.id.tvIncomeName, item.getIncomeName());
                helper.setText(R.id.tvIncomeTime, item.getAddTime());
                helper.setText(R.id.tvIncomeAmount, item.getIncomeAmount());
            }
        };
        // Tapping the empty view reloads only the first list page, not the summary. The
        // no-double-click listener drops rapid repeat taps.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(view);

        //head view
        View headView = LayoutInflater.from(context).inflate(R.layout.head_income, null, false);
        adapter.removeAllHeaderView();
        adapter.setHeaderView(headView);
        // Keeps the summary header visible above the empty view when there are no records.
        adapter.setHeaderWithEmptyEnable(true);

        // The header is inflated here rather than bound, so its views are looked up on headView
        // and kept in fields for onSuccess to fill.
        tvTotalAmount = headView.findViewById(R.id.tvTotalAmount);
        tvMonth = headView.findViewById(R.id.tvMonth);
        tvWithdrawBenefit = headView.findViewById(R.id.tvWithdrawBenefit);
        tvWithdrawSubsidy = headView.findViewById(R.id.tvWithdrawSubsidy);
        tvTotalCount = headView.findViewById(R.id.tvTotalCount);
        tvSummary = headView.findViewById(R.id.tvSummary);
        tvBenefitAmount = headView.findViewById(R.id.tvBenefitAmount);
        tvDaBiaoAmount = headView.findViewById(R.id.tvDaBiaoAmount);
        tvTotalAmountDetail = headView.findViewById(R.id.tvTotalAmountDetail);
        tvFR = headView.findViewById(R.id.tvFR);
        tvBT = headView.findViewById(R.id.tvBT);
        tvSummary.setText(AppTools.getTemplateBean().EARNINGS_SUB_TITLE);
        tvTotalCount.setText(AppTools.getTemplateBean().INCOME_HOME_SECTION_TITLE);

        // Only these four header labels react to taps, and onClick dispatches on their ids.
        tvSummary.setOnClickListener(this);
        tvTotalAmountDetail.setOnClickListener(this);
        tvWithdrawBenefit.setOnClickListener(this);
        tvWithdrawSubsidy.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getP().GetList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled before the request so that a refresh after the last page
                // can page again. A non-empty first page then decides the setting again.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);

                //顺便加载资金数据
                getP().AccountIncome();
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until a first page shows there are more records.
        smartRefreshLayout.setEnableLoadMore(false);//先不要加载
    }

    @Override
    public IncomeP newP() {
        return new IncomeP();
    }

    @Override
    public void onSuccess(EarningsBean data) {
        // The result is stored before the null check, so a null result also clears the previous
        // summary.
        earningsBean = data;
        if (data != null) {
            tvTotalAmount.setText(data.getTotalIncome());
            // Joins the month title and this month's income with a full-width colon. For example,
            // title "T" and income "120.00" give "T：120.00".
            tvMonth.setText(String.format("%s：%s", data.getTitleData().getI1T1IncomeTitle(), data.getCurrentMonthIncome()));
            tvBenefitAmount.setText(data.getProfitBalance());
            tvDaBiaoAmount.setText(data.getTaskBalance());

            tvTotalAmountDetail.setText(data.getTitleData().getI1T0IncomeTitle());
            tvFR.setText(data.getTitleData().getI2T1IncomeTitle());
            tvBT.setText(data.getTitleData().getI2T2IncomeTitle());
        }
    }

    @Override
    public void onListSuccess(IncomeDetailBean data) {
        // Both spinners are stopped whichever gesture started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null or empty later page leaves the current list and the load-more state unchanged.
        if (data != null && !data.getRecords().isEmpty()) {
            // Page 1 replaces the list, and any later page is appended.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Treats each page as 20 records. With 45 in total, page 2 covers 40, which is less
            // than 45, so load-more stays on; page 3 covers 60, which is at least 45, so it is
            // turned off.
            if (pageIndex * 20 >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex == 1) {
            // A null or empty first page clears the list so the empty view shows.
            adapter.setList(new ArrayList<IncomeDetailBean.RecordsBean>());
        }
    }

    @Override
    public void onError(String message) {
        // A failed load-more page is asked for again by the next load-more.
        if (smartRefreshLayout.isLoading()) pageIndex--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in initData. It runs again each time the
        // fragment resumes, always from page 1, so the new first page replaces any appended pages.
        pageIndex = 1;
        getP().AccountIncome();
        getP().GetList(pageIndex);
    }

    @Override
    public void onClick(View v) {
        // Summary and total-detail need the loaded summary and fall back to requesting it. The two
        // withdraw labels open the withdraw screen, each with its own label and type code.
        switch (v.getId()) {
            case R.id.tvSummary://收益简介
                if (earningsBean != null) {
                    // Passes the template subtitle and the summary's total income to the summary
                    // screen.
                    Router.newIntent(context)
                            .to(EarningsSummaryActivity.class)
                            .putString("title", AppTools.getTemplateBean().EARNINGS_SUB_TITLE)
                            .putString("totalIncome", earningsBean.getTotalIncome())
                            .launch();
                } else {
                    getP().AccountIncome();
                }
                break;
            case R.id.tvWithdrawBenefit://分润提现
                AppTools.toWithdrawAct(context, "分润提现", 2);
                break;
            case R.id.tvWithdrawSubsidy://奖励提现
                AppTools.toWithdrawAct(context, "奖励提现", 3);
                break;
            case R.id.tvTotalAmountDetail: //总累计详情
                if (earningsBean != null) {
                    // IncomeTotalActivity reads this total from the "totalIncome" extra and shows
                    // it at the top of its screen.
                    Router.newIntent(context)
                            .to(IncomeTotalActivity.class)
                            .putString("totalIncome", earningsBean.getTotalIncome())
                            .launch();
                } else {
                    getP().AccountIncome();
                }
                break;
        }
    }
}
