/*
 * Sets up a refreshable list screen titled from the launching intent's "title" extra, with a row
 * divider, an empty view, and pull-to-refresh and load-more all wired to GetList. Load-more starts
 * disabled and is turned on by the first pull-to-refresh. Each GetList call shows a progress
 * dialog and closes it together with both refresh indicators after a random delay.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.TradePayBean;
import com.garteza.gowheat.net.ProgressDialog;
import com.garteza.gowheat.uis.TitleBarActivity;
import com.garteza.gowheat.utils.MyItemDecoration;

import java.util.Random;

public class TradeRecordActivity extends TitleBarActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the intent carries no "title" extra, getStringExtra returns null and that value is
        // passed to setTitle.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final TradePayBean item) {

            }
        };
        // Tapping the empty view re-runs GetList, and the no-double-click listener drops rapid
        // repeat taps.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GetList();
            }
        });
        adapter.setEmptyView(empty);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Load-more is disabled below and becomes usable only after the first
                // pull-to-refresh.
                smartRefreshLayout.setEnableLoadMore(true);
                GetList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setEnableLoadMore(false);

        GetList();
    }

    /**
     * Shows a blocking progress dialog, then closes it, the refresh header and the load-more footer
     * after a delay. No data is loaded into the adapter.
     */
    private void GetList() {
        ProgressDialog.show(context,false, "获取数据中");
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, so the delay is 0, 1000 or 2000 ms; even with 0 the
        // runnable runs on a later pass of the message loop, not inline.
        int delaySeconds = random.nextInt(3);
        // new Handler() binds to the calling thread's Looper, which here is the main thread
        // because GetList is only called from initData and UI callbacks, so the runnable can touch
        // views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ProgressDialog.cancel();
                // Both indicators are closed because the same GetList serves refresh and
                // load-more, and the runnable does not know which one started it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, delaySeconds * 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public Object newP() {
        return null;
    }
}
