/*
 * Shows the terminal summary and a searchable, paged list of terminals that can be picked and
 * handed out to an agent. Typing in the search box, pull-to-refresh and load-more all go through
 * the presenter's Terminals request, and the answers come back through the TerminalManagerV
 * callbacks. searchStr and pageIndex are the shared state that ties each answer to the request
 * that asked for it. Handing out goes button → ChooseSubUsers → onSubUsersSuccess dialog →
 * onAgentSelectCall → Distribute → onDistributeSuccess, which reloads the summary and the first
 * page.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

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
import com.garteza.gowheat.model.AgentSimpleBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.model.TerminalBean;
import com.garteza.gowheat.model.TerminalSummaryBean;
import com.garteza.gowheat.present.TerminalManagerP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.AgentSelectCall;
import com.garteza.gowheat.view.TerminalManagerV;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 终端管理：机具汇总，可下发机具按终端号查询，选中后下发给代理
 */
public class TerminalManagerActivity extends LoginedActivity<TerminalManagerP>
        implements TerminalManagerV, ISearchChange, AgentSelectCall {

    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvTotal, tvDistribute, tvUnDistribute, tvActive, tvUnActive;
    /**
     * Selection is kept on each RecordsBean itself, so it survives rebinding while the same items
     * stay in the adapter.
     */
    private BaseQuickAdapter<TerminalBean.RecordsBean, BaseViewHolder> adapter;
    private final TemplateBean labels = AppTools.getTemplateBean();
    /**
     * Page last asked for; it goes back to 1 on every new search and rises by one on each
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Query the current list belongs to; answers for any other query are dropped in
     * onTerminalsSuccess.
     */
    private String searchStr = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        tvTotal = findViewById(R.id.tvTotal);
        tvDistribute = findViewById(R.id.tvDistribute);
        tvUnDistribute = findViewById(R.id.tvUnDistribute);
        tvActive = findViewById(R.id.tvActive);
        tvUnActive = findViewById(R.id.tvUnActive);
        EditText etSearch = findViewById(R.id.etSearch);
        etSearch.setHint(labels.TerminalManagerSearchHint);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new first-page search with the trimmed text, so "  123 " and
                // "123" give the same request.
                onSearchChange(s.toString().trim());
            }
        });
        findViewById(R.id.btnDistribute).setOnClickListener(v -> {
            // An empty joined id string means nothing is ticked, so the agent list is not fetched
            // at all.
            if (TextUtils.isEmpty(chosenIds())) {
                T.showShort(context, "请选择要下发的机具");
            } else {
                getP().ChooseSubUsers();
            }
        });

        adapter = new BaseQuickAdapter<TerminalBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getTerminalId());
                helper.setText(R.id.tvTime, item.getPosTypeName() + "  " + item.getStateName());
                helper.setText(R.id.tvMoney, item.isSelected() ? "已选" : "未选");
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Tapping toggles the item's flag, and the row redraws to show "已选" or "未选".
            adapter.getItem(position).setSelected(!adapter.getItem(position).isSelected());
            adapter.notifyItemChanged(position);
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.v_layout_empty_view);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getP().Terminals(searchStr, ++pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off, so only pull-to-refresh works until something turns it on.
        smartRefreshLayout.setEnableLoadMore(false);
        load();
    }

    private void load() {
        // Refreshes the summary counts and restarts the list from page 1 with the current query.
        getP().TotalTerminalsInfo();
        onSearchChange(searchStr);
    }

    private String chosenIds() {
        // Joins the ids of the ticked items with commas, e.g. ticked ids 5 and 9 give "5,9"; with
        // none ticked the result is "".
        return adapter.getData().stream().filter(TerminalBean.RecordsBean::isSelected)
                .map(item -> String.valueOf(item.getId())).collect(Collectors.joining(","));
    }

    @Override
    public void onSearchChange(String searchStr) {
        this.searchStr = searchStr;
        // A new query always starts from the first page, whatever page the old query had reached.
        pageIndex = 1;
        getP().Terminals(searchStr, pageIndex);
    }

    @Override
    public void onAgentSelectCall(AgentSimpleBean bean) {
        // The ids are read again at the moment an agent is picked, so they reflect the ticks as
        // they are now.
        getP().Distribute(chosenIds(), bean.getId());
    }

    @Override
    public void onSummarySuccess(TerminalSummaryBean data) {
        // The total is not sent separately; it is distributed plus undistributed, e.g. 30 + 12
        // gives 42.
        tvTotal.setText(labels.TerminalManagerTotalHint + "\n" + (data.getDistributePosCount() + data.getUnDistributePosCount()));
        tvDistribute.setText(labels.TerminalManagerDistribute + "\n" + data.getDistributePosCount());
        tvUnDistribute.setText(labels.TerminalManagerUnDistribute + "\n" + data.getUnDistributePosCount());
        tvActive.setText(labels.TerminalManagerActivated + "\n" + data.getActivePosCount());
        tvUnActive.setText(labels.TerminalManagerUnActivate + "\n" + data.getUnActivePosCount());
    }

    @Override
    public void onTerminalsSuccess(TerminalBean data, String terminalId) {
        // Answers to an earlier keystroke can arrive after a newer search has started; only the
        // answer whose query matches the current searchStr is shown.
        if (!terminalId.equals(searchStr)) return;
        AppTools.showPage(smartRefreshLayout, adapter, pageIndex, data.getRecords(), data.getTotalCount());
    }

    @Override
    public void onSubUsersSuccess(List<AgentSimpleBean> data) {
        // The list is extended with the current user before the picker dialog opens, and this
        // screen is passed in as the pick callback.
        AppTools.AddCurrent2AgentList(data);
        AppTools.showAgentDialog(context, data, this);
    }

    @Override
    public void onDistributeSuccess(String message) {
        T.showShort(context, message);
        // Reloads counts and page 1 so handed-out terminals leave the list.
        load();
    }

    @Override
    public void onError(String message) {
        // A failed load-more page is asked for again by the next load-more.
        if (smartRefreshLayout.isLoading()) pageIndex--;
        // Both are finished because it is not known which of the two was running when the error
        // came.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_manager;
    }

    @Override
    public TerminalManagerP newP() {
        return new TerminalManagerP();
    }
}
