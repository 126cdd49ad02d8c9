/*
 * Lists the user's shop orders or those of their lower agents in one list, switched by two tabs
 * and paged 20 at a time. selectTab is the single entry for a fresh page 1: it stores the tab,
 * recolours the tabs, disposes the calls still pending and asks again. The first load and
 * pull-to-refresh also go through it, while load-more only bumps pageIndex and calls getList. The
 * tab field is shared state: getList reads it to pick the endpoint, and the row binding reads it
 * to decide whether to show a nickname.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.View;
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
import com.garteza.gowheat.model.OrderBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.utils.AppTools;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The shop orders of the user (MINE_ORDERMANAGER_MINE) and of their lower agents
 * (MINE_ORDERMANAGER_LOWER), 20 a page.
 */
public class OrderCenterActivity extends LoginedActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private TextView[] tabs;
    private BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * The calls of the current tab; a new page 1 drops the answers still on their way.
     */
    private final CompositeDisposable calls = new CompositeDisposable();
    /**
     * tab is 0 for own orders and 1 for lower agents; pageIndex is 1-based and is the page the
     * next or running request asks for.
     */
    private int tab, pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // The layout is the one OrderManagerActivity also uses; its filter bar and totals line
        // have no role here.
        findViewById(R.id.layFilter).setVisibility(View.GONE);
        findViewById(R.id.tvTotal).setVisibility(View.GONE);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        tabs = new TextView[]{findViewById(R.id.tvLeft), findViewById(R.id.tvRight)};
        tabs[0].setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_MINE);
        tabs[1].setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_LOWER);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // A single adapter serves both tabs.
        adapter = new BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getGoodsName() + " x" + item.getNum());
                // convert reads tab when a row is bound, so the nickname prefix follows the
                // current tab: on tab 1 a row shows nickname, two spaces, time, two spaces, state;
                // on tab 0 it starts at the time.
                helper.setText(R.id.tvTime, (tab == 1 ? item.getNickName() + "  " : "") + item.getAddTime() + "  " + item.getStateName());
                helper.setText(R.id.tvMoney, "¥" + item.getTotalAmount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.v_layout_empty_view);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                selectTab(tab);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so getList asks for the next page; onFailure steps it back.
                pageIndex++;
                getList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off; nothing in this class turns it back on.
        smartRefreshLayout.setEnableLoadMore(false);
        selectTab(0);
    }

    private void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabs.length; i++)
            tabs[i].setTextColor(ContextCompat.getColor(context, i == tab ? R.color.colorPrimary : R.color.text_66));
        // Clearing disposes any page or refresh still on its way, so an answer from the old tab
        // cannot land in the list after the switch.
        calls.clear();
        pageIndex = 1;
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("PageIndex", pageIndex);
        map.put("PageSize", 20);
        // Signing comes after every parameter is in the map, so the paging keys are part of what
        // AppTools.signed sees.
        AppTools.signed(map);
        Flowable<BaseEntity<OrderBean>> orders = tab == 0 ? Api.getService().GetShopOrders(map) : Api.getService().GetSubShopOrders(map);
        calls.add(orders.compose(XApi.<BaseEntity<OrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OrderBean>>getScheduler())
                .compose(this.<BaseEntity<OrderBean>>bindToLifecycle())
                .subscribeWith(new BaseFlowAble<OrderBean>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<OrderBean> t) throws Exception {
                        // pageIndex here is the page this call asked for, since a new page 1
                        // clears pending calls before it starts.
                        AppTools.showPage(smartRefreshLayout, adapter, pageIndex, t.getData().getRecords(), t.getData().getTotalCount());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Stepping back lets the next load-more ask for the same page again: a
                        // failed page 3 leaves pageIndex at 2, and the next pull asks for 3. Page
                        // 1 is never stepped below 1.
                        if (pageIndex > 1) pageIndex--;
                        T.showShort(context, AppTools.getFailureMessage(e, isNetWorkError));
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public Object newP() {
        // No presenter; the activity makes its calls itself.
        return null;
    }
}
