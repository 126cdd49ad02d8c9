/*
 * Loads the logged-in account's fuel orders into a refreshable list, 20 per request.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page. Both paths share
 * pageIndex with getList, whose response either replaces or appends rows. Load-more is switched on
 * only while the server keeps returning full pages.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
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
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TradeActivity's "交易查询" page: the account's trade orders, 20 a page.
 */
public class TransFragment extends XFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<TradeOrderBean, BaseViewHolder> adapter;
    /**
     * This is a 1-based page number. Refresh resets it to 1, load-more advances it before the
     * request, and a failed later page steps it back.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        smartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
        // Each row joins station name and fuel number in one text, with pay time and amount shown
        // as received.
        adapter = new BaseQuickAdapter<TradeOrderBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, TradeOrderBean item) {
                helper.setText(R.id.tvName, item.getGasName() + " " + item.getOilNo());
                helper.setText(R.id.tvTime, item.getPayTime());
                helper.setText(R.id.tvMoney, item.getAmount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The empty view appears while the adapter holds no rows, including after a page-1
        // response with no data.
        adapter.setEmptyView(R.layout.v_layout_empty_view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off, so only a first response with a full page can enable it.
        smartRefreshLayout.setEnableLoadMore(false);
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // The user id and the signing token both come from the login bean at each call.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        // The signature is computed over the three entries already in the map, so Sign is put
        // last.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // The chain applies the API transformer, then the scheduler, then binding to the
        // fragment's lifecycle.
        Api.getService().GetAddOilOrder(map)
                .compose(XApi.<BaseEntity<List<TradeOrderBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TradeOrderBean>>>getScheduler())
                .compose(this.<BaseEntity<List<TradeOrderBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradeOrderBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradeOrderBean>> t) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Null data becomes an empty list. A page-1 result then clears the
                        // adapter, and load-more turns off.
                        List<TradeOrderBean> list = t.getData() == null ? new ArrayList<>() : t.getData();
                        // Page 1 replaces the rows and later pages append. For example, pages of
                        // 20, 20 and 7 leave 47 rows, and load-more is disabled after the third.
                        if (pageIndex == 1) {
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A full page means there may be another one.
                        smartRefreshLayout.setEnableLoadMore(list.size() >= 20);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Both indicators are finished because the callback does not know whether
                        // a refresh or a load-more started the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) pageIndex--;
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trans;
    }

    @Override
    public Object newP() {
        return null;
    }
}
