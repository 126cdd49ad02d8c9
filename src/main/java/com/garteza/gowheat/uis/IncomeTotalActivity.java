/*
 * Shows cumulative income: the total passed in the "totalIncome" extra heads the screen. A
 * month-by-month list is fetched from the presenter's IncomeSum when the screen is created, on
 * pull-to-refresh and on a tap of the empty view. The whole list arrives in one response, so
 * load-more stays disabled. Each time, onSuccess replaces the list and sets the section title from
 * the same response.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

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
import com.garteza.gowheat.model.IncomeSumBean;
import com.garteza.gowheat.present.IncomeTotalP;
import com.garteza.gowheat.utils.MyItemDecoration;
import com.garteza.gowheat.view.IncomeTotalV;

import java.util.ArrayList;

/**
 * 汇总-累计收益
 */

public class IncomeTotalActivity extends LoginedActivity<IncomeTotalP> implements IncomeTotalV {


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
     * Holds the total taken from the intent; IncomeSum results do not update it.
     */
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    /**
     * Filled from the response's title when a non-null response arrives.
     */
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;


    private BaseQuickAdapter<IncomeSumBean.DetailBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_total;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle("累计总收益");
        toolbarTitleLl.setBackgroundResource(R.mipmap.bg_income_title_1);
        // The caller supplies this value; IncomeFragment sends the loaded summary's total income.
        tvTotalAmount.setText(getIntent().getStringExtra("totalIncome"));

        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(toolbarTitleView).init();

        // Each row pairs a month with its income string.
        adapter = new BaseQuickAdapter<IncomeSumBean.DetailBean, BaseViewHolder>(R.layout.item_earningsdetail) {
            @Override
            protected void convert(BaseViewHolder helper, final IncomeSumBean.DetailBean item) {
                helper.setText(R.id.tvMonth, item.getMonth());
                helper.setText(R.id.tvMoney, item.getIncome());
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getP().IncomeSum();
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Separates the month rows with the divider_20 drawable.
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().IncomeSum();
            }

            // Left empty because load-more is never enabled on this screen.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setEnableLoadMore(false);//先不要加载

        // Unlike the record lists, the first fetch is made once here rather than on each resume.
        getP().IncomeSum();
    }

    @Override
    public IncomeTotalP newP() {
        return new IncomeTotalP();
    }

    @Override
    public void onSuccess(IncomeSumBean data) {
        // Only the refresh spinner needs stopping, as this screen has no paging.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            tvTitle.setText(data.getTitle());
        }
        // A null response or an empty detail list clears the rows so the empty view shows. A null
        // response also leaves the previous title in place.
        if (data != null && !data.getDetail().isEmpty()) {
            adapter.setList(data.getDetail());
        } else {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }
}
