/*
 * Lists POS products in a two-column grid, with a cart badge and a shortcut to the cart order
 * page. The presenter loads the product list and cart count and reports back through onSuccess,
 * onCartCountSuccess, onAddCartSuccess and onError. Tapping a row's cart icon asks the presenter
 * to add that product; on success the row's cover image flies to the cart icon and then the badge
 * updates. Pull-to-refresh, each resume and a result code of 110 from the order page all reload
 * data.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.PostDataBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.present.PosSHopP;
import com.garteza.gowheat.utils.AnimManager;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.RoundedCornersTransformation;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.utils.ViewUtils;
import com.garteza.gowheat.view.PosShopV;

import java.util.List;

public class PosShopActivity extends LoginedActivity<PosSHopP>
        implements PosShopV {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<PostDataBean, BaseViewHolder> adapter;
    /**
     * Cover size in pixels, computed once in initData and applied to every row during binding.
     */
    int imgWidth = 0;
    int imgHeight = 0;

    @BindView(R.id.layCart)
    FrameLayout layCart;
    @BindView(R.id.tvBadge)
    TextView tvBadge;

    /**
     * Last count reported by the server; updateCartCount writes it to the badge.
     */
    private int cartCount = 0;

    @Override

    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().POS_ONLINE_TITLE);
        toolbarTitleView.setLeftFinish(this);

        // Screen width minus 30dp, split over the two grid columns, with a 206:240 width-to-height
        // ratio. Example: 1080px wide at density 3 gives (1080 - 90) / 2 = 495px wide and 495 *
        // 240 / 206 = 576px high, with integer division.
        imgWidth = (ScreenUtil.getScreenWidth(this) - DensityUtils.dip2px(this, 30)) / 2;
        imgHeight = imgWidth * 240 / 206;
        initRecyclerView();
        initRefresh();
        // Both requests are started here; the list arrives in onSuccess and the count in
        // onCartCountSuccess.
        getP().GetList();
        getP().GetCartCount();

    }

    @Override
    public PosSHopP newP() {
        return new PosSHopP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_posshop;
    }

    private void initRecyclerView() {
        (adapter = new BaseQuickAdapter<PostDataBean, BaseViewHolder>(R.layout.item_pos) {
            @Override
            protected void convert(BaseViewHolder holder, final PostDataBean item) {
                ImageView imgCover = holder.getView(R.id.imgCover);
                TextView tvName = holder.getView(R.id.tvName);
                // The size is set on each bind so every cover has the same box before Glide loads
                // into it.
                imgCover.getLayoutParams().width = imgWidth;
                imgCover.getLayoutParams().height = imgHeight;

                TextView imgType = holder.getView(R.id.imgType);
                // Only the top corners are rounded, with radius 25 and margin 0; the background
                // colour covers both loading and failure.
                Glide.with(context).load(item.getImageUrl()).apply(new RequestOptions().
                        bitmapTransform(new RoundedCornersTransformation(25, 0, RoundedCornersTransformation.CornerType.TOP))
                        .error(R.color.bg_color)
                        .placeholder(R.color.bg_color)).into(imgCover);
                tvName.setText(item.getName());
                ViewUtils.setTextMiddleBold(tvName);
                holder.setText(R.id.tvDesc, item.getPromotion());
                // The promotion label is hidden when there is no hot title, so rows without one
                // show no empty tag.
                if (TextUtils.isEmpty(item.getHotTitle())) {
                    holder.setGone(R.id.tvActive, true);
                } else {
                    holder.setGone(R.id.tvActive, false);
                    holder.setText(R.id.tvActive, item.getHotTitle());
                }

                holder.setText(R.id.tvPrice, StringUtil.fen2YuanShort(item.getPrice()));

            }
        }).addChildClickViewIds(R.id.imgCart);
        // Only imgCart is registered as a child click view, so it is the only case handled; the
        // position is passed on so onAddCartSuccess can find the same row.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostDataBean postDataBean = (PostDataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.imgCart:
                        getP().AddCart(position, postDataBean.getId());
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the outer adapter field to get a typed PostDataBean rather than the
                // callback's wildcard adapter.
                PostDataBean postDataBean = PosShopActivity.this.adapter.getItem(position);
                AppTools.startPosDetailActivity(context,
                        postDataBean.getId(), postDataBean.getPosType(),postDataBean.getPageUrl() ,postDataBean.getName());
            }
        });
        //空
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries the list load; the listener ignores rapid repeated taps.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(emptyView);


        // Two columns, matching the half-width cover size computed in initData.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


    }

    private void initRefresh() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads both the list and the cart count; onSuccess or onError ends the
                // refresh animation.
                getP().GetList();
                getP().GetCartCount();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only refresh is used; paging is off and onLoadMore does nothing.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @OnClick({R.id.layZCB, R.id.layCartBlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layCartBlock:
                // Opens the cart order page without PosType, with request code 99, so the result
                // comes back to onActivityResult.
                Router.newIntent(context).to(ShopCartOrderActivity.class).requestCode(99).launch();
                break;
            case R.id.layZCB:
                // The current time in milliseconds is added as the t parameter, so each open
                // requests a different URL, for example "...?t=123".
                AppTools.startH5Activity(context,
                        Api.getBaseUrl().concat("/pos/RewardDetail?t=").concat("" + System.currentTimeMillis()), "政策表");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 110 reloads both list and count; other results are ignored.
        if(resultCode==110){  getP().GetList();
            getP().GetCartCount();}
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume so the badge reflects changes made on other screens.
        getP().GetCartCount();
    }

    @Override
    public void onAddCartSuccess(int position, Integer data) {
        // A null count keeps the previous value, but the animation and badge update still run.
        if (data != null) {
            cartCount = data;
        }

        View view = adapter.getViewByPosition(position, R.id.imgCover);
        // A row scrolled off screen has no cover to fly: the badge updates at once.
        if (view == null) {
            updateCartCount();
            return;
        }
        // The animation moves a snapshot copy, so the row's real cover stays in place.
        View copyItem = copyView(view);
        if (copyItem == null) return;

        // Flies the copy from the row's cover to the cart frame in the BIG_CIRCLE mode; the badge
        // is only updated in setAnimEnd.
        AnimManager animManager = new AnimManager.Builder()
                .with(this)
                .animModule(AnimManager.AnimModule.BIG_CIRCLE)
                .startView(view)
                .endView(layCart)
                .animView(copyItem)
                .listener(new AnimManager.AnimListener() {
                    @Override
                    public void setAnimEnd(AnimManager animManager) {
                        //动效行为结束时，执行你的行为
                        TranslateAnimation trans = new TranslateAnimation(
                                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 20f,
                                Animation.ABSOLUTE, 0f);
                        // Once the copy lands, the cart frame drops 20px and bounces back to its
                        // place over 700ms.
                        trans.setInterpolator(new BounceInterpolator());
                        trans.setDuration(700);
                        layCart.startAnimation(trans);

                        // The new count appears only after the fly animation ends.
                        updateCartCount();
                    }

                    @Override
                    public void setAnimBegin(AnimManager animManager) {
                        //动画开始执行，若有事件监听，在此调用。
                    }
                })
                .imageUrl("")
                .build();
        animManager.startAnim();

    }

    @Override
    public void onCartCountSuccess(Integer data) {
        // A null count leaves both cartCount and the badge unchanged.
        if (data != null) {
            cartCount = data;
            updateCartCount();
        }

    }

    @Override
    public void onSuccess(List<PostDataBean> data) {
        // The refresh indicator stops whether or not data arrived; a null list keeps the rows
        // already shown.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            adapter.setList(data);
        }

    }

    @Override
    public void onError(String message) {
        // Stops the refresh indicator and shows the presenter's message.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable is the one that carries the tint, so callers must use the returned
        // object rather than the one they passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Deprecated
    private View copyView1(View view) {
        //获得Bitmap对象
        view.buildDrawingCache();

        // Uses the view's drawing cache bitmap, unlike copyView, which renders into a new bitmap.
        Bitmap bmp = view.getDrawingCache();

        View copyView = new ImageView(context);
        copyView.setScaleX(0.5f);
        copyView.setScaleY(0.5f);
        ((ImageView) copyView).setImageBitmap(bmp);
        return copyView;
    }

    /**
     * 复制控件，把该控件内容复制到一个新的ImageView里面,animView要动效的层
     */
    private View copyView(View view) {
        //获得Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Renders the view into a bitmap of its current size; the view must already be laid out,
        // since Bitmap.createBitmap throws on zero width or height.
        view.draw(canvas);
        View copyView = new ImageView(context);
        // Half scale, so the flying copy starts at half the cover's size.
        copyView.setScaleX(0.5f);
        copyView.setScaleY(0.5f);
        ((ImageView) copyView).setImageBitmap(bitmap);
        return copyView;
    }

    private void updateCartCount() {
        // Shows the number as plain text, including 0.
        tvBadge.setText(cartCount + "");
    }
}
