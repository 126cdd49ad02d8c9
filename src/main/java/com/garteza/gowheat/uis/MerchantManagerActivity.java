/*
 * Loads merchant records 20 at a time through Api.MerchantList into a pull-to-refresh list, and
 * each row opens MerchantDetailActivity with that row's terminal id. pageIndex is the only paging
 * state: refresh resets it to 1, and load-more raises it before the request. A failed request
 * rolls pageIndex back, so the same page is asked for again. After each success, AppTools.showPage
 * gets the page number, the records and the server's total count.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.MerchantBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;

import java.util.HashMap;
import java.util.Map;

/**
 * The agent's merchants, 20 a page; a row opens its MerchantDetailActivity.
 */
public class MerchantManagerActivity extends LoginedActivity {
    /**
     * Held as a field so getList's callbacks can end the refresh or load-more animation.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Page numbers start at 1 and are sent as PageIndex.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, MerchantBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getMerchantName());
                helper.setText(R.id.tvTime, item.getPosTypeName() + "  终端号：" + item.getTerminalId());
                helper.setText(R.id.tvMoney, item.getMerchantStateName());
            }
        };
        // The item is read from the adapter at click time, so the terminal id belongs to the row
        // as it is shown now.
        adapter.setOnItemClickListener((a, view, position) -> Router.newIntent(context)
                .to(MerchantDetailActivity.class)
                .putString("TerminalId", adapter.getItem(position).getTerminalId())
                .launch());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The empty layout shows whenever the adapter holds no rows, including before the first
        // page arrives.
        adapter.setEmptyView(R.layout.v_layout_empty_view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; onFailure lowers it again if the request fails.
                pageIndex++;
                getList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off and this class never turns it on, so loading further pages depends
        // on AppTools.showPage.
        smartRefreshLayout.setEnableLoadMore(false);
        // The first page loads directly, without a refresh gesture.
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        // Runs after PageIndex and PageSize are in the map, so it sees every request parameter.
        AppTools.signed(map);
        // XApi's API transformer and scheduler are applied first, then bindToLifecycle, so the
        // request's result is dropped once the activity's lifecycle ends.
        Api.getService().MerchantList(map)
                .compose(XApi.<BaseEntity<MerchantBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MerchantBean>>getScheduler())
                .compose(this.<BaseEntity<MerchantBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MerchantBean>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<MerchantBean> t) throws Exception {
                        // Passes the current page number, the records and the server's total to
                        // AppTools.showPage, which updates the list and the refresh layout.
                        AppTools.showPage(smartRefreshLayout, adapter, pageIndex, t.getData().getRecords(), t.getData().getTotalCount());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Both animations are finished because the failure may come from a
                        // refresh, a load-more or the first load.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // If load-more moved pageIndex from 2 to 3 and failed, it goes back to 2,
                        // and the next load-more asks for 3 again; page 1 never drops to 0.
                        if (pageIndex > 1) pageIndex--;
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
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
