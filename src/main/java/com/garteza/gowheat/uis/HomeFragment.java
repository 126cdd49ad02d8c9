/*
 * Shows the home screen: team trade, income and active-device figures, a four-column grid of
 * function modules, an image banner, a scrolling news strip and a two-column list of product
 * images. initData builds each widget and its click handling, subscribes to MultipleEvent on the
 * bus, then asks the HomeFTP presenter for app titles and main info. Results arrive in the HomeFTV
 * callbacks: onHomeSuccess fills every widget from one HomeBean, and onHomeError stops the refresh
 * and shows the message. Pull-to-refresh and any bus event request main info again. The
 * isFirstLaunch flag, carried through saved state, limits the home alert dialog to the first
 * qualifying reply.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.garteza.baselib.T;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.FunctionBean;
import com.garteza.gowheat.model.HomeBean;
import com.garteza.gowheat.model.HomeBean.SlideadsDataBean;
import com.garteza.gowheat.model.PostDataBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.HomeFTP;
import com.garteza.gowheat.promotion.PromotionIndexActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.GridItemDecoration;
import com.garteza.gowheat.utils.MultipleEvent;
import com.garteza.gowheat.view.HomeFTV;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * The view fields below are assigned by id in HomeFragment_ViewBinding and set back to null in its
 * unbind.
 */
public class HomeFragment extends XFragment<HomeFTP> implements HomeFTV,IFragment {
    @BindView(R.id.tvTradeFieldName)
    AppCompatTextView tvTradeFieldName;
    @BindView(R.id.tvCurrentTradeAmount)
    AppCompatTextView tvCurrentTradeAmount;
    @BindView(R.id.tvIncomeFieldName)
    AppCompatTextView tvIncomeFieldName;
    @BindView(R.id.tvCurrentIncome)
    AppCompatTextView tvCurrentIncome;
    @BindView(R.id.tvActiveFieldName)
    AppCompatTextView tvActiveFieldName;
    @BindView(R.id.tvCurrentActivePosCount)
    AppCompatTextView tvCurrentActivePosCount;
    @BindView(R.id.recycler_func)
    RecyclerView recyclerFunc;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.recycler_pos)
    RecyclerView recyclerPos;
    @BindView(R.id.layMarquee)
    LinearLayoutCompat layMarquee;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Adapter for the function-module grid; each successful home load replaces its whole list and
     * never appends to it.
     */
    private BaseQuickAdapter<FunctionBean, BaseViewHolder> adapterFunc;
    /**
     * Adapter for the two-column product image list, filled from the bottom slide ads of each home
     * load.
     */
    private BaseQuickAdapter<PostDataBean, BaseViewHolder> adapterPos;
    /**
     * 第一次是否启动app
     */
    private boolean isFirstLaunch = true;
    /**
     * 联系客服
     */
    private String CustomerServiceUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public HomeFTP newP() {
        return new HomeFTP();
    }

    /**
     * Saves isFirstLaunch so a recreated fragment does not show the home alert dialog again once
     * it has been shown.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isFirstLaunch", isFirstLaunch);
        }
    }

    /**
     * Order matters here: the flag is restored before any request goes out, and itemWidth is
     * computed before initPost so the product adapter's bind step can size images from it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false);
        if (savedInstanceState != null) {
            isFirstLaunch = savedInstanceState.getBoolean("isFirstLaunch");
        }
        // Width of one product column: the screen width minus 40dp of side space, halved. Example:
        // a 1080px display at density 3 gives 40dp = 120px, so (1080 - 120) / 2 = 480px.
        itemWidth = (Kits.Densities.getDisplayWidth(context) - Kits.Dimens.dpToPxInt(context, 40)) / 2;
        initFunc();
        initBanner();
        initMarquee();
        initPost();
        initRefresh();
        // Any MultipleEvent on the bus triggers a fresh main info request, whatever the event
        // carries.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MultipleEvent>() {
            @Override
            public void onEvent(MultipleEvent multipleEvent) {
                getP().MainInfo();
            }
        });
        // App titles and home data are loaded here once at startup; later home reloads come only
        // from pull-to-refresh and bus events.
        getP().GetAppTitles();
        getP().MainInfo();
    }
    /**
     * Builds the four-column module grid; each cell shows the module icon, with bg_color while it
     * loads or if it fails, and the module name.
     */
    private void initFunc() {
        adapterFunc = new BaseQuickAdapter<FunctionBean, BaseViewHolder>(R.layout.item_home_middle) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, final FunctionBean item) {
                ImageView imageIcon = holder.getView(R.id.image);
                Glide.with(HomeFragment.this.context).load(item.getIcon()).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageIcon);
                holder.setText(R.id.tvTitle, item.getName());

            }
        };
        recyclerFunc.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerFunc.setAdapter(adapterFunc);
        adapterFunc.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Without cached user info, the click is dropped and HomeActivity is asked to load
                // the user, so the user must tap again. The host must be a HomeActivity for this
                // cast.
                if (App.getInstance().getUserInfoBean() == null) {
                    ((HomeActivity) getActivity()).getUserInfo();
                    return;
                }
                FunctionBean item = (FunctionBean) adapter.getItem(position);
                // Modules flagged as needing real-name verification are blocked for unverified
                // users by a dialog that uses the HOME_UNAUTH template text.
                if (item.isNeedRealName() && !AppTools.isAuth()) {
                    //未认证
                    getP().showAuthDialog(AppTools.getTemplateBean().HOME_UNAUTH);
                } else {
                    // Module types 1 to 6 and 8 to 10 open native screens, each passed the module
                    // name as "title". Any other type, including 7, is treated as a web module.
                    // For example, a type 11 module with a url opens the H5 screen, while one
                    // whose url is null or empty only shows the "developing" toast.
                    switch (item.getModuleType()) {
                        case 1://我的用户
                            Router.newIntent(getActivity()).to(MyUserActivity.class).putString("title", item.getName()).launch();
                            break;
                        case 2://终端管理
                            Router.newIntent(getActivity()).putString("title", item.getName()).to(TerminalManagerActivity.class).launch();
                            break;
                        case 3://活跃管理
                            Router.newIntent(getActivity()).putString("title", item.getName()).to(ActiveManagerActivity.class).launch();
                            break;
                        case 4://商户管理
                            Router.newIntent(getActivity()).putString("title", item.getName()).to(MerchantManagerActivity.class).launch();
                            break;
                        case 5://Pos机商城
                            Router.newIntent(getActivity()).to(PosShopActivity.class).putString("title", item.getName()).launch();
                            break;
                        case 6://订单管理
                            Router.newIntent(getActivity()).to(OrderManagerActivity.class).putString("title", item.getName()).launch();
                            break;
                        case 8://订单中心
                            Router.newIntent(getActivity()).to(OrderCenterActivity.class).putString("title", item.getName()).launch();
                            break;
                        case 9://营销管理
                            Router.newIntent(getActivity()).to(PromotionIndexActivity.class).putString("title", item.getName()).launch();
                            break;
                        case 10://分润管理
                            Router.newIntent(context).to(ShareFinalActivity.class).putString("title", item.getName()).launch();
                            break;
                        default: //H5
                            if (TextUtils.isEmpty(item.getUrl())) {
                                T.showShort(context, R.string.developing);
                            } else {
                                AppTools.startH5Activity(getActivity(), item.getUrl(), item.getName());
                            }
                            break;
                    }
                }
            }
        });
    }
    /**
     * Each banner page is filled from the image of a SlideadsDataBean, and a null model leaves its
     * page blank. A tap hands the model to the presenter's onAlertClick.
     */
    private void initBanner() {
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, SlideadsDataBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, SlideadsDataBean model, int position) {
                if (model != null) {
                    ImageView imageView = itemView.findViewById(R.id.image);
                    Glide.with(context).load(model.getImageUrl()).into(imageView);
                }
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, SlideadsDataBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, SlideadsDataBean model, int position) {
                getP().onAlertClick(model);
            }
        });
    }
    private void initMarquee() {
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });
    }
    /**
     * Pixel width of one product column. It is set in initData, read on every product bind, and
     * stays 0 until initData sets it.
     */
    int itemWidth = 0;
    private void initPost() {
        // The product list binds only images; no text is set on its items.
        adapterPos = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_home_pos) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                // Sets the image height before the normal bind, so recycled holders are resized
                // too. The height is itemWidth * 76 / 158, multiplied first to keep precision in
                // integer math: a width of 480 gives 36480 / 158 = 230px, whereas dividing first
                // would give 3 * 76 = 228px.
                ImageView imageIcon = holder.getView(R.id.image);
                ViewGroup.LayoutParams params = imageIcon.getLayoutParams();
                params.height = itemWidth * 76 / 158;
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(@NotNull BaseViewHolder holder, final PostDataBean item) {
                ImageView imageIcon = holder.getView(R.id.image);
                // Loads the image with rounded corners of radius 25px and uses bg_color as both
                // placeholder and error image.
                Glide.with(HomeFragment.this.context).load(item.getIcon()).apply(RequestOptions.bitmapTransform(new RoundedCorners(25)).error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageIcon);
            }
        };
        // Puts 7dp white gaps between cells, including after the last row but not above the first.
        recyclerPos.addItemDecoration(new GridItemDecoration.Builder(context).size(Kits.Dimens.dpToPxInt(context, 7)).color(R.color.white).showLastDivider(true).showHeadDivider(false).build());
        recyclerPos.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerPos.setAdapter(adapterPos);
        adapterPos.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same gate as the module grid: with no cached user info, a tap only asks
                // HomeActivity to load the user.
                if (App.getInstance().getUserInfoBean() == null) {
                    ((HomeActivity) getActivity()).getUserInfo();
                    return;
                }
                PostDataBean item = (PostDataBean) adapter.getItem(position);
                AppTools.startPosDetailActivity(getActivity(), item.getId(), item.getPosType(), item.getPageUrl(), item.getName());
            }
        });
        // Hides the whole product list for the test account phone number. This is checked only
        // here at setup, so user info that arrives later does not change the list's visibility.
        if (App.getInstance().getUserInfoBean() != null
                && AppTools.TEST_ACCOUNT.equals(App.getInstance().getUserInfoBean().getPhone())) {
            recyclerPos.setVisibility(View.GONE);
        }
    }
    private void initRefresh() {
        // Pull-to-refresh requests main info again, and onHomeSuccess or onHomeError ends the
        // spinner. Load-more is switched off below, so its handler does nothing.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getP().MainInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLaunchIntent(@NonNull Intent intent) {
    }
    @Override
    public void onHomeSuccess(@NonNull HomeBean data) {
        // Stops the spinner first, whatever the reply holds.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            // When teamData is null, the team figures from the last reply stay on screen.
            if (data.getTeamData() != null) {
                tvTradeFieldName.setText(data.getTeamData().getTradeFieldName());
                tvCurrentTradeAmount.setText(data.getTeamData().getCurrentTradeAmount());
                tvIncomeFieldName.setText(data.getTeamData().getIncomeFieldName());
                tvCurrentIncome.setText(data.getTeamData().getCurrentIncome());
                tvActiveFieldName.setText(data.getTeamData().getActiveFieldName());
                tvCurrentActivePosCount.setText(data.getTeamData().getCurrentActivePosCount());
            }
            // A null module list clears the grid instead of keeping old items; the bottom product
            // list below is handled the same way.
            if (data.getAppModuleData() != null) {
                adapterFunc.setList(data.getAppModuleData());
            } else {
                adapterFunc.setList(new ArrayList<>());
            }
            // A null slide list leaves the banner showing its previous pages.
            if (data.getSlideadsData() != null) {
                bannerView.setData(R.layout.item_banner, data.getSlideadsData(), null);
            }
            // Overwritten on every reply, possibly with null or empty, which makes onViewClicked
            // show the "developing" toast.
            CustomerServiceUrl = data.getCustomerServiceUrl();
            // The news strip is hidden when the list is null or empty; otherwise it is shown and
            // restarted with the new list.
            if (data.getHotNews() != null && !data.getHotNews().isEmpty()) {
                layMarquee.setVisibility(View.VISIBLE);
                marqueeView.startWithList(data.getHotNews());
            } else {
                layMarquee.setVisibility(View.GONE);
            }
            if (data.getBottomSlideadsData() != null) {
                adapterPos.setList(data.getBottomSlideadsData());
            } else {
                adapterPos.setList(new ArrayList<>());
            }
            // The alert shows only while isFirstLaunch is set and the alert's ads type is
            // non-zero. The flag is cleared before showing, so later refreshes, bus events and
            // fragments restored from saved state do not show it again.
            if (isFirstLaunch && data.getHomeAlertData() != null && data.getHomeAlertData().getAdsType() != 0) {
                isFirstLaunch = false;
                getP().showAlertDialog(data.getHomeAlertData());
            }
        }
    }
    @Override
    public void onGetUserInfoSuccess(@NonNull UserInfoBean data) {

    }
    /**
     * Asks the hosting HomeActivity to update its navigation bar labels.
     */
    @Override
    public void onGetTemplateSuccess() {
        ((HomeActivity) getActivity()).onNavigationBarTextChange();
    }
    @Override
    public void onHomeError(String message) {
        // Ends the refresh spinner and shows the error message as a short toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Stops a refresh left running when the screen comes back; the field is null while the
        // views are unbound.
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }

    /**
     * This screen supplies no bar view, so callers get null.
     */
    @Override
    public View getBarView() {
        return null;
    }

    /**
     * The customer service icon opens ServiceActivity with the hotline title from the template and
     * the URL from the last home reply. If no URL has arrived, a toast shows instead.
     */
    @OnClick(R.id.imgCustom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCustom:
                if (!TextUtils.isEmpty(CustomerServiceUrl)) {
                    Router.newIntent(context).to(ServiceActivity.class).putString("title", AppTools.getTemplateBean().MINE_HOTLINE).putString("url", CustomerServiceUrl).launch();
                } else {
                    T.showShort(context, R.string.developing);
                }
                break;
        }
    }
}
