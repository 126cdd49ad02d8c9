/*
 * Runs a cascading three-level browser. Loading categories selects the first one, which loads its
 * groups and selects the first group, which loads page 1 of that group's posts. The fields title
 * and group hold the current choices, and both selector adapters highlight a row by comparing it
 * by reference with them. Pull-to-refresh reloads at the deepest level chosen, while load-more
 * asks for the page after pageIndex, which holds the Index the server returned last. An error from
 * any level stops both the refresh and load-more indicators and shows a toast.
 */
package com.garteza.gowheat.promotion;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.present.PromotionP;
import com.garteza.gowheat.uis.LoginedActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.PromotionV;

import java.util.List;

/**
 * 推广素材: categories on the left, the chosen one's groups on top, the chosen group's posts paged below.
 */
public class PromotionIndexActivity extends LoginedActivity<PromotionP> implements PromotionV {

    private SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<PromotionLeftBean, BaseViewHolder> titleAdapter;
    private BaseQuickAdapter<GroupDetailBean, BaseViewHolder> groupAdapter;
    private BaseQuickAdapter<PromotionListBean.RecordsBean, BaseViewHolder> postAdapter;
    /**
     * Chosen category, compared by reference in the title adapter; it stays null until the first
     * category list arrives.
     */
    private PromotionLeftBean title;
    /**
     * Chosen group, compared by reference in the group adapter.
     */
    private GroupDetailBean group;
    /**
     * Page number last reported by the server; it starts at 1 and is changed only in onPosts.
     */
    private int pageIndex = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        titleAdapter = new BaseQuickAdapter<PromotionLeftBean, BaseViewHolder>(R.layout.dialog_agent_select_item) {
            @Override
            protected void convert(BaseViewHolder helper, PromotionLeftBean item) {
                // The highlight is by reference, so after setList replaces the objects no row is
                // highlighted until chooseTitle picks one of the new ones.
                tab(helper, item.getTitle(), item == title);
            }
        };
        titleAdapter.setOnItemClickListener((adapter, view, position) -> chooseTitle(titleAdapter.getItem(position)));
        RecyclerView recyclerTitle = findViewById(R.id.recycler_title);
        recyclerTitle.setLayoutManager(new LinearLayoutManager(context));
        recyclerTitle.setAdapter(titleAdapter);

        groupAdapter = new BaseQuickAdapter<GroupDetailBean, BaseViewHolder>(R.layout.dialog_agent_select_item) {
            @Override
            protected void convert(BaseViewHolder helper, GroupDetailBean item) {
                tab(helper, item.getName(), item == group);
            }
        };
        groupAdapter.setOnItemClickListener((adapter, view, position) -> chooseGroup(groupAdapter.getItem(position)));
        RecyclerView recyclerGroup = findViewById(R.id.recycler_group);
        recyclerGroup.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerGroup.setAdapter(groupAdapter);

        postAdapter = new BaseQuickAdapter<PromotionListBean.RecordsBean, BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(BaseViewHolder helper, PromotionListBean.RecordsBean item) {
                Glide.with(PromotionIndexActivity.this).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.image));
                helper.setText(R.id.tvTitle, item.getContent());
                helper.setText(R.id.tvTime, item.getCreateTime());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(postAdapter);
        // Shown when a group has no posts, or when setList(null) clears the list.
        postAdapter.setEmptyView(R.layout.v_layout_empty_view);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the deepest level already chosen: page 1 of the group, else the
                // category's groups, else the categories.
                if (group != null) {
                    getP().GetYxtgTieZiList(group.getId(), 1);
                } else if (title != null) {
                    getP().GetYxtgSubGroups(title.getId());
                } else {
                    getP().GetYxtgTitles();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the chosen group is paged; for example, with pageIndex 2 this asks for page
                // 3, and onPosts then stores the Index the server sends back.
                getP().GetYxtgTieZiList(group.getId(), pageIndex + 1);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts switched off, and onGroups switches it off again when a category has no
        // groups.
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts the cascade; everything after this follows from the callbacks.
        getP().GetYxtgTitles();
    }

    /**
     * Shared row binder for both selectors, which use the same item layout; the chosen row gets
     * colorPrimary and the others get text_33.
     */
    private void tab(BaseViewHolder helper, String name, boolean chosen) {
        helper.setText(R.id.tvName, name);
        helper.setTextColor(R.id.tvName, ContextCompat.getColor(context, chosen ? R.color.colorPrimary : R.color.text_33));
    }

    private void chooseTitle(PromotionLeftBean item) {
        title = item;
        // A full redraw is needed because both the old and the new chosen rows change colour.
        titleAdapter.notifyDataSetChanged();
        getP().GetYxtgSubGroups(item.getId());
    }

    private void chooseGroup(GroupDetailBean item) {
        group = item;
        groupAdapter.notifyDataSetChanged();
        getP().GetYxtgTieZiList(item.getId(), 1);
    }

    @Override
    public void onTitles(List<PromotionLeftBean> data) {
        smartRefreshLayout.finishRefresh();
        titleAdapter.setList(data);
        if (data != null && !data.isEmpty()) chooseTitle(data.get(0));
    }

    @Override
    public void onGroups(List<GroupDetailBean> data) {
        smartRefreshLayout.finishRefresh();
        // Cleared first so that an empty category leaves no old group for refresh to reload.
        group = null;
        groupAdapter.setList(data);
        if (data != null && !data.isEmpty()) {
            chooseGroup(data.get(0));
        } else {
            // With no groups there are no posts to show, so the list is cleared and paging is
            // turned off.
            postAdapter.setList(null);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onPosts(PromotionListBean data) {
        // Takes the page number from the reply instead of counting locally, so load-more continues
        // from the page that was actually loaded.
        pageIndex = data.getIndex();
        AppTools.showPage(smartRefreshLayout, postAdapter, pageIndex, data.getRecords(), data.getTotalCount());
    }

    @Override
    public void onError(String message) {
        // Both are finished because the failed call may have come from either a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    public PromotionP newP() {
        return new PromotionP();
    }
}
