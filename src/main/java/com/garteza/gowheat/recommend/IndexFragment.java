/*
 * Home tab content: a title bar with the app name, a banner, a 4-column grid of function modules
 * and a short news list. The banner holds a single image whose URL is built from the API base URL.
 * Each onResume fetches modules and news again through the same Rx chain and replaces the
 * adapters' lists. A module click is routed by its module type, and a news click opens the item's
 * detail URL in the H5 screen. Failed requests show a toast with a network message or the server's
 * message.
 */
package com.garteza.gowheat.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends XFragment {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.recyclerFunc)
    RecyclerView recyclerFunc;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Filled from GetModules; the news adapter below holds at most three items from GetIosNews.
     */
    private BaseQuickAdapter<FuncBean, BaseViewHolder> adapterFunc;
    private BaseQuickAdapter<NewBean, BaseViewHolder> adapter;

    @Override
    public Object newP() {
        // No presenter is used; both requests are made directly from this fragment.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getString(R.string.app_name));
        // The left icon is hidden on this tab.
        toolbarTitleView.setLeftIconVisibility(false);
        initView();
    }

    private void initView() {

        adapterFunc = new BaseQuickAdapter<FuncBean, BaseViewHolder>(R.layout.introduce_func_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final FuncBean item) {
                // 填充子项数据
                ImageView imgCover = helper.getView(R.id.imgCover);
                // Icon paths go through AppTools.getImgUrl, and the bg_color resource serves as
                // both placeholder and error image, with 25-pixel rounded corners.
                Glide.with(IndexFragment.this.context)
                        .load(AppTools.getImgUrl(item.getIcon()))//图片地址
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgCover);
                helper.setText(R.id.tvName, item.getName());
            }
        };
        // Four columns per row, so 6 modules lay out as a row of 4 followed by a row of 2.
        recyclerFunc.setLayoutManager(new GridLayoutManager(context, 4));//新建并设置GridLayoutManager的跨度为4
        recyclerFunc.setAdapter(adapterFunc);
        adapterFunc.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FuncBean item = (FuncBean) adapter.getItem(position);

                // Type 1 opens the module's URL under the module's name; types 2 to 4 open fixed
                // screens; any other type does nothing.
                switch (item.getModuleType()) {
                    case 1:
                        AppTools.startH5Activity(context, item.getUrl(), item.getName(), false);
                        break;
                    case 2:
                        Router.newIntent(getActivity()).to(TradeActivity.class).launch();
                        break;
                    case 3:
                        Router.newIntent(getActivity()).to(ShareActivity.class).launch();
                        break;
                    case 4:
                        Router.newIntent(getActivity()).to(NewsActivity.class).launch();
                        break;
                }
            }
        });

        adapter = new BaseQuickAdapter<NewBean, BaseViewHolder>(R.layout.introduce_item_news) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final NewBean item) {
                // 填充子项数据
                ImageView imgCover = helper.getView(R.id.image);
                Glide.with(IndexFragment.this.context)
                        .load(item.getCoverImg())//图片地址
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgCover);
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, item.getSendTime());

            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_gray, false));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewBean item = (NewBean) adapter.getItem(position);
                // Every news item opens its detail URL under the fixed title 详情.
                AppTools.startH5Activity(context, item.getDetail(), "详情");
            }
        });

        initBanner();

    }

    private void initBanner() {
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, SlideadsDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, SlideadsDataBean model, int position) {
                if (model != null) {
                    // 通过xml获取
                    ImageView imageView = itemView.findViewById(R.id.image);
                    // Null models are skipped, leaving that banner page's image unset.
                    Glide.with(context).load(model.getImageUrl()).into(imageView);

                }

            }
        });

        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, SlideadsDataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, SlideadsDataBean model, int position) {

            }
        });
        // The banner gets a one-item list built locally, with no request.
        List<SlideadsDataBean> banners = new ArrayList<>();

        SlideadsDataBean bean = new SlideadsDataBean();
        bean.setImageUrl(Api.getBaseUrl() + "upload/sshare/20240704151149048.jpg");
        banners.add(bean);
        bannerView.setData(R.layout.introduce_item_banner, banners, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both lists are reloaded each time the tab or screen comes back.
        getNews();
        GetModules();
    }

    private void GetModules() {
        // The transformers are applied in order (the API transformer, then the scheduler), and
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        Api.getService()
                .GetModules()
                .compose(XApi.<BaseEntity<List<FuncBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<FuncBean>>>getScheduler())
                .compose(this.<BaseEntity<List<FuncBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<FuncBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<FuncBean>> t) throws Exception {
                        // Null data keeps the current grid; a non-null list, even an empty one,
                        // replaces it.
                        if (t.getData() != null) {
                            adapterFunc.setList(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNet) throws Exception {
                        // Network failures keep the default text. Only a non-network
                        // ErrorResponseCodeException shows the server message, and the "" +
                        // concatenation turns a null message into "null".
                        String errorMsg = "网络不给力";
                        if (!isNet) {
                            //接口错误
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException apiException = (ErrorResponseCodeException) e;
                                errorMsg = "" + apiException.getMsg();
                            }
                        }
                        T.showShort(context, errorMsg);
                    }
                });
    }

    private void getNews() {
        Api.getService()
                .GetIosNews()
                .compose(XApi.<BaseEntity<List<NewBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<NewBean>>>getScheduler())
                .compose(this.<BaseEntity<List<NewBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<NewBean>>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<List<NewBean>> t) throws Exception {
                        // Null data leaves the current list untouched.
                        if (t.getData() == null) {
                            return;
                        }
                        // Keeps at most the first three items, so 5 items give indices 0 to 2;
                        // subList returns a view of the received list, not a copy.
                        if (t.getData().size() > 3) {
                            adapter.setList(t.getData().subList(0, 3));
                        } else {
                            adapter.setList(t.getData());
                        }


                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNet) throws Exception {
                        String errorMsg = "网络不给力";
                        if (!isNet) {
                            //接口错误
                            if (e instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException apiException = (ErrorResponseCodeException) e;
                                errorMsg = "" + apiException.getMsg();
                            }
                        }
                        T.showShort(context, errorMsg);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_index;
    }


}
