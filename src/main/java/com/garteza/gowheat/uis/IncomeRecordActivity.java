/*
 * Shows a paged list of income records as a full screen, titled from the "title" intent extra,
 * with pull-to-refresh, load-more and an empty view. onResume requests page 1, and the refresh and
 * load-more callbacks move pageIndex and request again. onListSuccess uses pageIndex to replace or
 * append and to turn load-more on or off. onError stops the spinners and shows the message.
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
import com.garteza.gowheat.model.IncomeDetailBean;
import com.garteza.gowheat.present.IncomeRecordP;
import com.garteza.gowheat.view.IncomeRecordV;

import java.util.ArrayList;

@Deprecated
public class IncomeRecordActivity extends LoginedActivity<IncomeRecordP> implements IncomeRecordV {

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
     * One-based page of the last request. onListSuccess reads it to decide between replacing and
     * appending, so it must be set before each GetList call.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<IncomeDetailBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleLl.setBackgroundResource(R.mipmap.bg_income_title_1);
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(toolbarTitleView).init();

        // Rows show each record's name, time and amount strings.
        adapter = new BaseQuickAdapter<IncomeDetailBean.RecordsBean, BaseViewHolder>(R.layout.item_incomes) {
            @Override
            protected void convert(BaseViewHolder helper, final IncomeDetailBean.RecordsBean item) {
                helper.setText(R.id.tvIncomeName, item.getIncomeName());
                helper.setText(R.id.tvIncomeTime, item.getAddTime());
                helper.setText(R.id.tvIncomeAmount, item.getIncomeAmount());
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top, null, false);
        // Tapping the empty view restarts from page 1, and repeated quick taps are filtered out by
        // the no-double-click listener.
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(view);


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
                // Enabling load-more before the request lets paging resume after the last page was
                // reached. A non-empty first page then sets it again.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until a first page reports more records than it holds.
        smartRefreshLayout.setEnableLoadMore(false);//先不要加载
    }

    @Override
    public IncomeRecordP newP() {
        return new IncomeRecordP();
    }

    @Override
    public void onListSuccess(IncomeDetailBean data) {
        // Both spinners are stopped unconditionally, since either gesture may have started the
        // request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Pages are taken as 20 records. Page 1 of 15 total gives 20 ≥ 15 and disables
            // load-more; page 1 of 30 total gives 20 < 30 and keeps it on.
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
        // Each resume reloads from page 1. The initial load therefore comes from here, and
        // returning to the screen replaces any appended pages.
        pageIndex = 1;
        getP().GetList(pageIndex);
    }
}
