/*
 * Presenter for the home fragment: it loads the screen's text template and the home data from the
 * API, and turns clicks on ads into navigation. Each request signs a map holding the user id with
 * the stored login token. It then goes through the XDroidMvp API and scheduler transformers, is
 * bound to the view's lifecycle, and reports either its data or a failure message to HomeFTV.
 * showAlertDialog shows an ad image in a dialog and sends a click on it back to onAlertClick, so
 * both follow the same routing rules. The methods that need an activity return early when the view
 * has none.
 */
package com.garteza.gowheat.present;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.garteza.gowheat.model.HomeBean;
import com.garteza.gowheat.model.PostDataBean;
import com.garteza.gowheat.model.TemplateBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.uis.H5TransActivity;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.HomeFTV;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.HashMap;
import java.util.Map;

public class HomeFTP extends XPresent<HomeFTV> {

    /**
     * Builds the body shared by both home requests. UserId goes in first because getSignToken is
     * computed over the map as it stands at that moment, so a field added after the Sign line
     * would not be part of the signed data.
     */
    private Map<String, Object> userMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        return map;
    }

    /**
     * 界面文字模板
     */
    public void GetAppTitles() {
        Api.getService().GetAppTitles(userMap())
                .compose(XApi.<BaseEntity<TemplateBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TemplateBean>>getScheduler())
                .compose(getV().<BaseEntity<TemplateBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<TemplateBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<TemplateBean> t) throws Exception {
                        // A null template is ignored: nothing is stored and the view gets neither
                        // a success nor an error callback. On success the template is cached in
                        // AppTools before the view is told, so code in onGetTemplateSuccess can
                        // already read it.
                        if (t.getData() != null) {
                            AppTools.setTemplateBean(t.getData());
                            getV().onGetTemplateSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onHomeError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 首页数据
     */
    public void MainInfo() {
        Api.getService().MainInfo(userMap())
                .compose(XApi.<BaseEntity<HomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HomeBean>>getScheduler())
                .compose(getV().<BaseEntity<HomeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<HomeBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeBean> t) throws Exception {
                        // The data is passed on even when it is null, so the view must cope with
                        // an empty body.
                        getV().onHomeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onHomeError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    /**
     * 广告点击：AdsType 2 商品详情，3 推广页，其他打开链接
     */
    public void onAlertClick(HomeBean.SlideadsDataBean model) {
        // A null model, or a fragment with no activity, ends the call with no navigation.
        if (model == null) return;
        FragmentActivity activity = getV().getActivity();
        if (activity == null) return;
        switch (model.getAdsType()) {
            case 2:
                PostDataBean product = model.getProduct();
                // A type 2 ad without a product does nothing.
                if (product != null) {
                    AppTools.startPosDetailActivity(activity, product.getId(), product.getPosType(), product.getPageUrl(), product.getName());
                }
                break;
            case 3:
                // Unlike the default branch, this one launches even when the URL is empty. It also
                // forwards the channel type and the member flag to the target page.
                Router.newIntent(activity).to(H5TransActivity.class)
                        .putString("title", model.getDescription())
                        .putString("url", model.getUrl())
                        .putInt("ChannelType", model.getChannelType())
                        .putInt("IsMember", model.getIsMember())
                        .launch();
                break;
            default:
                // TextUtils.isEmpty covers both null and empty, so an ad of any other type with no
                // URL is ignored.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    AppTools.startH5Activity(activity, model.getUrl(), model.getDescription());
                }
                break;
        }
    }

    /**
     * 首页弹窗广告，点击图片打开广告内容
     */
    public void showAlertDialog(HomeBean.SlideadsDataBean data) {
        FragmentActivity activity = getV().getActivity();
        if (activity == null) return;
        // The image is built in code and given to CustomDialog as the dialog's whole content.
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // The width is four fifths of the screen: a 1080 px wide display gives 864 px. With
        // adjustViewBounds set, the height follows the picture's aspect ratio.
        image.setLayoutParams(new ViewGroup.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Glide.with(activity).load(data.getImageUrl()).into(image);
        CustomDialog.show(new OnBindView<CustomDialog>(image) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // The dialog is dismissed before routing so it does not stay over the page that
                // onAlertClick opens.
                v.setOnClickListener(view -> {
                    dialog.dismiss();
                    onAlertClick(data);
                });
            }
        }).setMaskColor(Color.parseColor("#AA000000"));
    }

    /**
     * 未实名认证提示
     */
    public void showAuthDialog(String msg) {
        FragmentActivity activity = getV().getActivity();
        if (activity == null) return;
        // Returning false from the OK handler lets DialogX close the dialog after the
        // authentication screen is started; Cancel only closes it.
        MessageDialog.show("提示", msg, "前往认证", "取消")
                .setOkButton((dialog, v) -> {
                    AppTools.toAuthAct(activity);
                    return false;
                });
    }
}
