/*
 * Shows a list of news items fetched from the server, each row with a rounded cover image, a title
 * and a send time, and hands a tapped item's detail value to AppTools.startH5Activity. initData
 * builds the adapter, wires the RecyclerView, an empty view and the pull-to-refresh layout, then
 * calls getNews once. getNews is the single loader for the first load, pull-to-refresh, load-more
 * and a tap on the empty view. Each successful call replaces the whole list with the server's
 * response rather than appending to it.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.present.MessageP;
import com.garteza.gowheat.uis.TitleBarActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.MyItemDecoration;

import java.util.List;

public class NewsActivity extends TitleBarActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared by initData and getNews: the success callback in getNews writes the fetched list into
     * it, so initData must create it before its first getNews call.
     */
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("培训学院");
        // convert runs each time a row is bound; the corner radius is 25 pixels, and the bg_color
        // resource fills the image while it loads and when loading fails.
        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(BaseViewHolder helper, final NewBean item) {
                ImageView img= helper.getView(R.id.image);
                // Glide ties the load to the Activity's lifecycle.
                Glide.with(NewsActivity.this.context)
                        .load(item.getCoverImg())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(img);
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getSendTime());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because this adapter only ever holds NewBean rows.
                NewBean item = (NewBean) adapter.getItem(position);
                AppTools.startH5Activity(context,item.getDetail(),"详情");
            }
        });
        // Inflated with a null parent, so the view gets no layout params from the RecyclerView.
        // Tapping it retries getNews, and the no-double-click listener drops rapid repeat taps so
        // one tap starts one request.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getNews();
            }
        });
        adapter.setEmptyView(empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Refresh and load-more both call the same getNews with no page argument, so both fetch
        // the full list again.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Load-more starts off, so the footer only becomes usable after the user pulls to
                // refresh at least once.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                getNews();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getNews();
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more is disabled for the initial load; only onRefresh turns it back on.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getNews();
    }
    @Override
    public MessageP newP() {
        return new MessageP();
    }

    private void getNews() {
        // The request runs through XApi's transformer and scheduler and is then bound to the
        // activity lifecycle, so the subscription is dropped when the activity ends and the
        // callbacks do not touch released views.
        Api.getService().GetIosNews().
                compose(XApi.<BaseEntity<List<NewBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<NewBean>>>getScheduler())
                .compose(this.<BaseEntity<List<NewBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {
                        // The refresh header and the load-more footer are closed on both success and
                        // failure so no spinner stays open.
                        homeSmartRefreshLayout.finishRefresh();
                        homeSmartRefreshLayout.finishLoadMore();
                        // setList swaps in the new data; an empty list makes the adapter fall back
                        // to the empty view set in initData.
                        adapter.setList(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        homeSmartRefreshLayout.finishRefresh();
                        homeSmartRefreshLayout.finishLoadMore();
                        // Network errors, and any error that is not an ErrorResponseCodeException,
                        // show the same fixed text. Only an ErrorResponseCodeException shows the
                        // server's own message from getMsg: for example, a server error carrying
                        // message m shows m, while a timeout flagged as a network error shows the
                        // fixed text.
                        String errorMessage = isNetWorkError?"网络不给力":e instanceof ErrorResponseCodeException? "" + ((ErrorResponseCodeException) e).getMsg():"网络不给力";
                        T.showShort(NewsActivity.this.context, errorMessage);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }
}
