/*
 * Shows the user's team through MyUserP: SubUserCount fills three count labels, and GetSubUsers
 * loads one page of direct (type 1) or indirect (type 2) users, filtered by searchName. type,
 * searchName and pageIndex are the shared query state. Changing tab, searching and refreshing all
 * go through onSearchCall, which restarts at page 1, while load-more asks for the next page.
 * onSubUsersSuccess drops replies whose type or search text no longer match, so a late reply for
 * an old tab or query cannot replace the list.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.widget.EditText;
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
import com.garteza.gowheat.model.MyUserBean;
import com.garteza.gowheat.model.MyUserSubBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.present.MyUserP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.MyUserV;

/**
 * 我的团队：人数汇总，直推/间推用户，按姓名搜索；点一行看该用户近半年数据
 */
public class MyUserActivity extends LoginedActivity<MyUserP> implements MyUserV, IMyUserListener {

    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvTotal, tvDirect, tvIndirect, tvTabDirect, tvTabIndirect;
    private BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Read once when the activity object is built, so the labels stay fixed for this screen's
     * lifetime.
     */
    private final TemplateBean labels = AppTools.getTemplateBean();
    /**
     * type is 1 for the direct tab and 2 for the indirect one; pageIndex starts at 1.
     */
    private int type = 1, pageIndex = 1;
    /**
     * Never null: it starts empty and later comes only from trimmed text, which keeps the equals
     * check in onSubUsersSuccess working.
     */
    private String searchName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        tvTotal = findViewById(R.id.tvTotal);
        tvDirect = findViewById(R.id.tvDirect);
        tvIndirect = findViewById(R.id.tvIndirect);
        tvTabDirect = findViewById(R.id.tvTabDirect);
        tvTabIndirect = findViewById(R.id.tvTabIndirect);
        tvTabDirect.setText(labels.USER_DIRECT);
        tvTabIndirect.setText(labels.USER_INDIRECT);
        tvTabDirect.setOnClickListener(v -> changeType(1));
        tvTabIndirect.setOnClickListener(v -> changeType(2));
        EditText etSearch = findViewById(R.id.etSearch);
        // Any editor action runs the search, and empty text searches with an empty name; returning
        // true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            onSearchCall(etSearch.getText().toString().trim());
            return true;
        });

        adapter = new BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_order) {
            @Override
            protected void convert(BaseViewHolder helper, MyUserSubBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getName() + "  " + item.getPhone());
                helper.setText(R.id.tvTime, "注册时间：" + item.getRegDate());
                helper.setText(R.id.tvMoney, item.getLevelName());
            }
        };
        adapter.setOnItemClickListener((a, view, position) ->
                AppTools.HalfYearData(this, context, adapter.getItem(position).getId(), type));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.v_layout_empty_view);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MyUserActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The pre-increment asks for page 2 right after page 1, and onError rolls the
                // number back if the request fails.
                getP().GetSubUsers(type, searchName, ++pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off, and this class never turns it back on.
        smartRefreshLayout.setEnableLoadMore(false);
        getP().SubUserCount();
        // Runs after the refresh layout is set up, since the page reply and onError both use
        // smartRefreshLayout.
        changeType(1);
    }

    private void changeType(int type) {
        this.type = type;
        // For type 2 the indirect tab takes colorPrimary and the direct tab takes text_66.
        tvTabDirect.setTextColor(ContextCompat.getColor(context, type == 1 ? R.color.colorPrimary : R.color.text_66));
        tvTabIndirect.setTextColor(ContextCompat.getColor(context, type == 2 ? R.color.colorPrimary : R.color.text_66));
        // Keeps the current search text across tab changes and reloads from page 1.
        onSearchCall(searchName);
    }

    @Override
    public void onSearchCall(String searchName) {
        this.searchName = searchName;
        // A new query restarts at page 1 instead of continuing the old query's paging.
        pageIndex = 1;
        getP().GetSubUsers(type, searchName, pageIndex);
    }

    @Override
    public void onRefresh() {
        getP().SubUserCount();
        // A refresh reloads the counts too, then the first page for the current tab and search.
        onSearchCall(searchName);
    }

    @Override
    public void onCountSuccess(MyUserBean data) {
        tvTotal.setText(labels.USER_TOTALCOUNT + "\n" + data.getSubCount());
        tvDirect.setText(labels.USER_DIRECTCOUNT + "\n" + data.getSubUserCount());
        tvIndirect.setText(labels.USER_INDIRECTCOUNT + "\n" + data.getSubIndirectUserCount());
    }

    @Override
    public void onSubUsersSuccess(MyUserSubBean data, int type, String searchName) {
        // If "a" was searched and then "ab", the late reply for "a" is ignored; only type and
        // search text are checked, not the page.
        if (type != this.type || !searchName.equals(this.searchName)) return;
        // Hands the current pageIndex, the records and the total to AppTools.showPage, which
        // updates the list and the refresh layout.
        AppTools.showPage(smartRefreshLayout, adapter, pageIndex, data.getRecords(), data.getTotalCount());
    }

    @Override
    public void onError(String message) {
        // Both gestures are finished because the failed call may belong to either one.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed page is asked for again by the next load-more.
        if (pageIndex > 1) pageIndex--;
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_user;
    }

    @Override
    public MyUserP newP() {
        return new MyUserP();
    }
}
