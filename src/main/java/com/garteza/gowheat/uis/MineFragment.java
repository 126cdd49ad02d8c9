/*
 * Shows the signed-in user's profile header and a list of menu entries, and sends taps on them to
 * other screens, presenter calls or a web page. initData fills the header from the user held by
 * App, builds the list adapter, wires pull-to-refresh, shows a menu cached as JSON by AppTools,
 * then asks the MineFP presenter for fresh user info. The presenter answers through the MineFV
 * callbacks: onGetUserInfoSuccess stores the user in App and repaints the header,
 * onGetCenterMenuSuccess caches and shows the menu, and onError ends the refresh and shows a
 * toast. The menu is reloaded on each resume while logged in.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.AppInfo;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.MineFuncBean;
import com.garteza.gowheat.model.UserInfoBean;
import com.garteza.gowheat.present.MineFP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.MyItemDecoration;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.MineFV;

import java.util.List;

public class MineFragment extends XFragment<MineFP> implements MineFV, IFragment {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.imgAvatar)
    AppCompatImageView imgAvatar;
    @BindView(R.id.tvUserName)
    AppCompatTextView tvUserName;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvMember)
    AppCompatTextView tvMember;
    @BindView(R.id.tvIdentityName)
    AppCompatTextView tvIdentityName;
    @BindView(R.id.relayMineInfo)
    RelativeLayout relayMineInfo;
    @BindView(R.id.tvLogOut)
    AppCompatTextView tvLogOut;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initData; onGetCenterMenuSuccess replaces its whole list.
     */
    private BaseQuickAdapter<MineFuncBean, BaseViewHolder> adapter;
    @BindView(R.id.tvInviteCode)
    AppCompatTextView tvInviteCode;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View getBarView() {
        return fakeStatusBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes fakeStatusBar take the status bar area with light status text; the float is
        // ImmersionBar's fallback alpha for devices that cannot show dark text.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).statusBarView(fakeStatusBar).init();
        // Shows whatever user App already holds; onGetUserInfoSuccess later overwrites these same
        // labels with fresh values.
        tvInviteCode.setText("邀请码：" + App.getInstance().getUserInfoBean().getInvitedCode());
        tvUserName.setText("" + App.getInstance().getUserInfoBean().getRealName());
        tvPhone.setText("手机号：" + StringUtil.hideMiddleString(App.getInstance().getUserInfoBean().getPhone()));
        adapter = new BaseQuickAdapter<MineFuncBean, BaseViewHolder>(R.layout.item_mine_func) {

            @Override
            protected void convert(BaseViewHolder helper, final MineFuncBean item) {
                AppCompatImageView imgLogo = helper.getView(R.id.imgLogo);
                // The background color is used both while loading and on failure, so a missing or
                // bad icon leaves a plain tile.
                Glide.with(MineFragment.this.context).load(item.getIcon()).error(R.color.bg_color).placeholder(R.color.bg_color).into(imgLogo);
                helper.setText(R.id.tvTitle, item.getName());
                // Only module type 7 shows a hint, V followed by the app's version name; every
                // other row clears the hint so a reused row never keeps it.
                if (7 == item.getModuleType()) {
                    helper.setText(R.id.tvHint, "V" + AppInfo.getVersionName(MineFragment.this.context));
                } else {
                    helper.setText(R.id.tvHint, "");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_12, true, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The parameter named adapter hides the field here, so the item is cast from the
                // wildcard type.
                MineFuncBean item = (MineFuncBean) adapter.getItem(position);
                // With no loaded user, a tap only requests user info; the user must tap again
                // after it arrives.
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                // moduleType picks the action; any type without its own case falls to the URL
                // check in default.
                switch (item.getModuleType()) {
                    case 1://订单管理
                        Router.newIntent(getActivity())
                                .to(OrderCenterActivity.class)
                                .putString("title", item.getName())
                                .launch();
                        break;
                    case 2://实名认证
                        // Unverified users go to the verification flow; verified ones only get a
                        // toast.
                        if (!AppTools.isAuth()) {
                            AppTools.toAuthAct(getActivity());
                        } else {
                            T.showShort(context, "已实名");
                        }
                        break;
                    case 7://版本
                        getP().getVersion(getActivity());
                        break;
                    case 3:
                        // The user's id is appended to the item URL with no separator, so a URL
                        // ending in ?uid= with id 42 becomes ...?uid=42.
                        Router.newIntent(getActivity())
                                .to(AuthCertificateActivity.class)
                                .putString("title", item.getName())
                                .putString("url", item.getUrl() + App.getInstance().getUserInfoBean().getId())
                                .launch();
                        break;
                    default:
                        // An empty URL means the entry has no target, so a "developing" toast is
                        // shown instead of a page.
                        if (TextUtils.isEmpty(item.getUrl())) {
                            T.showShort(MineFragment.this.context, R.string.developing);
                        } else {
                            AppTools.startH5Activity(MineFragment.this.context, item.getUrl(), item.getName());
                        }
                        break;
                }
            }
        });

        //刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Left empty because load-more is switched off below.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is ended by onGetUserInfoSuccess or onError, not by the menu reply.
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }
        });
        // 设置Header
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        // A menu cached from an earlier run is shown at once; a parse failure is printed and the
        // list stays empty until the presenter replies.
        String mineFunc = AppTools.getMineFunc();
        if (!TextUtils.isEmpty(mineFunc)) {
            try {
                Gson gson = new Gson();
                List<MineFuncBean> funcBeans = gson.fromJson(mineFunc, new TypeToken<List<MineFuncBean>>() {
                }.getType());
                onGetCenterMenuSuccess(funcBeans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The exit label comes from the template bean rather than a fixed string.
        tvLogOut.setText(AppTools.getTemplateBean().MINE_EXIT);
        getP().GetUserInfo();
    }

    @Override
    public MineFP newP() {
        return new MineFP();
    }

    /**
     * Bound by ButterKnife to four views; tvMember has no case below, so after the user check its
     * tap does nothing.
     */
    @OnClick({R.id.tvLogOut, R.id.relayMineInfo, R.id.tvMember, R.id.tvInviteCode})
    public void onViewClicked(View view) {
        // Logout is requested before the user check, so it runs even when no user info is loaded.
        if (view.getId() == R.id.tvLogOut) {
            getP().exitLogin();
        }
        if (App.getInstance().getUserInfoBean() == null) {
            getP().GetUserInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.tvInviteCode:
                // The code is read back from the label by stripping the prefix written in initData
                // and onGetUserInfoSuccess, so all three places must keep that exact prefix.
                String inviteCode = tvInviteCode.getText().toString().trim().replaceAll("邀请码：", "");
                if (!TextUtils.isEmpty(inviteCode))
                    AppTools.copyToClipBoard(context, inviteCode);
                break;
            case R.id.relayMineInfo://会员详情
                if (App.getInstance().getUserInfoBean() == null) {
                    getP().GetUserInfo();
                    return;
                }
                // Sends request code 99, but onActivityResult looks only at the result code.
                startActivityForResult(new Intent(context, MineDetailActivity.class)
                        .putExtra("title", AppTools.getTemplateBean().MINE_INFO), 99);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AppTools.isLogined()) {
            getP().GetCenterMenu();
        }
    }

    /**
     * Entry point for a refresh started from outside; any exception from the presenter is printed
     * and swallowed.
     */
    public void onRefresh() {
        try {
            if (AppTools.isLogined()) {
                getP().GetUserInfo();
                getP().GetCenterMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 reloads user info; other codes, including a cancel, leave the
        // header as it is.
        if (resultCode == 100) {
            getP().GetUserInfo();
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        try {
            // The spinner is stopped before the null check, so an empty reply still ends a
            // pull-to-refresh.
            smartRefreshLayout.finishRefresh();
            if (data != null) {
                // Stored first so that later taps pass the null-user checks in the click handlers.
                App.getInstance().setUserInfoBean(data);
                tvUserName.setText("" + data.getRealName());
                tvPhone.setText("手机号：" + StringUtil.hideMiddleString(data.getPhone()));
                Glide.with(context)
                        .load(data.getAvatar())
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_avatar)
                                .placeholder(R.mipmap.icon_avatar))
                        .circleCrop()
                        .into(imgAvatar);
                // Blank labels are hidden and non-blank ones shown again, so a later reply can
                // bring a hidden label back.
                if (TextUtils.isEmpty(data.getLevelName())) {
                    tvMember.setVisibility(View.GONE);
                } else {
                    tvMember.setVisibility(View.VISIBLE);
                    tvMember.setText(data.getLevelName());
                }
                if (TextUtils.isEmpty(data.getIdentityName())) {
                    tvIdentityName.setVisibility(View.GONE);
                } else {
                    tvIdentityName.setVisibility(View.VISIBLE);
                    tvIdentityName.setText(data.getIdentityName());
                }
                tvInviteCode.setText("邀请码：" + data.getInvitedCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCenterMenuSuccess(List<MineFuncBean> data) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (data != null) {
            String mineFunc = AppTools.getMineFunc();
            Gson gson = new Gson();
            String json = gson.toJson(data);
            // The cache is written only when the new JSON differs; a repeat of the cached menu
            // skips the write but still resets the list.
            if (TextUtils.isEmpty(mineFunc) || !json.equals(mineFunc)) {
                AppTools.setMineFunc(context, json);
            }
            adapter.setList(data);
        }
    }

    /**
     * Returns the item at position, or null when position is negative or past the end, so size 3
     * with position 3 gives null.
     */
    private MineFuncBean hasNext(List<MineFuncBean> list, int position) {
        if (list.size() <= position || position < 0) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public void onError(String err) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, err);
    }
}
