/*
 * Shows a product's detail page in an embedded web view and lets the user buy it, save images from
 * the page, play videos or share. Launch extras give the page URL, the title, and the PosType and
 * GoodsId values that are forwarded to ShopCartOrderActivity. The JavaScript bridge's buy() posts
 * an add-to-cart request, and on success opens the cart order page with request code 99. A result
 * code of 100 from that page closes this screen. Lifecycle callbacks are passed on to the web
 * view, and its state is saved and restored with the activity state.
 */
package com.garteza.gowheat.uis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareAPI;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.net.BaseFlowAble;
import com.garteza.gowheat.net.ErrorResponseCodeException;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.BitmapUtils;
import com.garteza.gowheat.utils.HYMIAndroid;
import com.garteza.gowheat.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosDetailActivity extends XActivity {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    /**
     * Read once from the launch intent in initData; url is only loaded when there is no saved web
     * view state to restore.
     */
    private String url;
    private String title;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    /**
     * Both default to 0 when the extra is missing, and are only forwarded to ShopCartOrderActivity
     * or sent in the add-to-cart request.
     */
    private int PosType;
    private int GoodsId;


    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getIntent().getIntExtra("PosType", 0);
        GoodsId = getIntent().getIntExtra("GoodsId", 0);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null or empty title falls back to the fixed default text.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setLeftFinish(this);
        htmlwebviewWeb.setShowProgressBar(true);
        // The listener returns true for every hit type, so a long press is always consumed and the
        // web view's own long-press handling never runs, even when the press is not on an image.
        htmlwebviewWeb.getMainWeb().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = htmlwebviewWeb.getMainWeb().getHitTestResult();
                // Only plain images and images inside links offer the save dialog; any other
                // target does nothing.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //弹出保存图片的对话框


                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("保存图片到本地");
                    alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // For the two image hit types, getExtra holds the image URL; the
                            // captured result is read when the user confirms, not when the dialog
                            // opens.
                            String picPath = result.getExtra();
                            if (TextUtils.isEmpty(picPath)) return;
                            saveImage(picPath);
                        }
                    });
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    alertDialog.create().show();

                }
                return true;
            }
        });
        // Page scripts reach buy, onVideoPlayCall and onShareCall through the name held in
        // HYMIAndroid.JSInterfaceTag.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(PosDetailActivity.this), HYMIAndroid.JSInterfaceTag);

        // After recreation the saved history is restored instead of reloading url, so the user
        // stays on the page they had navigated to.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    @Override
    public Object newP() {
        // No presenter is made; AddCart calls the API service directly.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Fills the bundle that initData later passes to restoreState.
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onStop();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the view field.
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb != null) {
            // When the web view exists, the activity closes only if closeAdWebPage returns true;
            // when it returns false, back does nothing further here, and super.onBackPressed runs
            // only when the web view is null.
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5apply;
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        // Opens the cart order page with PosType but without GoodsId, unlike the launch after a
        // successful AddCart; both use request code 99.
        Router.newIntent(this).to(ShopCartOrderActivity.class).putInt("PosType", PosType).requestCode(99).launch();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 closes this screen; every other result, whatever the request code, goes
        // to the share SDK so its callbacks can finish.
        if (resultCode == 100) {
            finish();
        }else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
    public void saveImage(final String url) {
        try {
            // Asks for the media image permission first; the download starts only once it is
            // granted.
            getRxPermissions("保存图片权限说明", "请允许此应用访问共享存储空间，以便于保存图片到手机").permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // all is false when only some of the requested permissions were granted; a
                    // short notice is shown and nothing is saved.
                    if (!all) {
                        T.showShort(context, "部分授权");
                        return;
                    }
                    Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                        @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // Glide decodes the URL into a bitmap off screen, and the bitmap
                                // is written to the DCIM folder with an empty name argument; a
                                // failed load never reaches this callback, so nothing is saved.
                                BitmapUtils.saveToDCIM(resource, "", context);
                            }
                        }
                        @Override public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    String msg = "授权拒绝";
                    // never means the permission was denied permanently, so the system settings
                    // page is opened and the notice asks the user to enable it there.
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions);
                        msg += "，请手动开启权限";
                    }
                    T.showShort(context, msg);
                }
            });

        } catch (Exception e) {
            // Any exception raised while building or sending the permission request is printed and
            // the save is dropped without telling the user.
            e.printStackTrace();
        }
    }
    public void AddCart() {
        // Sign is computed from the map while it holds only UserId and GoodsId, then added; the
        // user's token is the second input.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("GoodsId", GoodsId);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        // The API transformer and scheduler are applied, then bindToLifecycle ties the request to
        // this activity's lifecycle.
        Api.getService().AddCart(params)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // The returned Integer is ignored here; a success just opens the cart
                        // order page with the product's PosType and GoodsId.
                        Router.newIntent(context)
                                .to(ShopCartOrderActivity.class)
                                .putInt("PosType", PosType)
                                .putInt("GoodsId", GoodsId)
                                .requestCode(99)
                                .launch();

                    }

                    @Override
                    protected void onFailure(Throwable t, boolean isNetWorkError) throws Exception {
                        String message = "";
                        // A server error code shows the message from the exception; network errors
                        // and any other failure show the fixed network message.
                        if (!isNetWorkError && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException errorResponseCodeException = (ErrorResponseCodeException) t;
                            message += errorResponseCodeException.getMsg();
                        } else {
                            message = "网络不给力";
                        }
                        T.showShort(context, message);


                    }
                });
    }

    /**
     * Inner class so its methods can call AddCart and use this activity's context.
     */
    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity mActivity) {
            super(mActivity);
        }

        @JavascriptInterface
        public void buy() {
            // Web page buy actions go through the server add-to-cart request rather than straight
            // to the order page.
            AddCart();
        }
        @JavascriptInterface
        public void onVideoPlayCall(final String url) {
            // Opens VideoActivity with the URL supplied by the page script.
            Router.newIntent(context).to(VideoActivity.class).putString("url", url).launch();
        }

        @JavascriptInterface
        public void onShareCall(final String title, final String url, final String icon) {
            // Hands the page's title, link and icon to AppTools.toShareVideo with this activity as
            // host; share results come back through onActivityResult.
            AppTools.toShareVideo(PosDetailActivity.this, title, url, icon);
        }
    }

}
