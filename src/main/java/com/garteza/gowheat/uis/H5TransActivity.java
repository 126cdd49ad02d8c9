/*
 * Shows a web page from the launching intent's "url" extra in an X5WebView, under a title bar
 * whose text comes from the "title" extra and can be replaced by the page title. Links to the
 * current page's host load in place, and other links go to an outside viewer. Page scripts can
 * call back through JSInterface to open the POS shop or a video screen. Scrolling fades the title
 * bar from clear to solid blue over its own height. Back presses walk the web history before the
 * screen closes, and the web view's state and lifecycle follow the activity's.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.HYMIAndroid;
import com.garteza.gowheat.utils.X5WebView;

public class H5TransActivity extends XActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    @BindView(R.id.relayTitle)
    LinearLayout relayTitle;
    /**
     * Title bar height in pixels, read once after the first layout; it is the scroll distance over
     * which the bar goes from clear to opaque.
     */
    private int titleHeight = 0;

    private int ChannelType = 1;
    private int IsMember = 1;

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .titleBar(relayTitle)
                .statusBarDarkFont(false,0.2f)
                .init();
        tvTitle.setText(getIntent().getStringExtra("title"));
        ChannelType = getIntent().getIntExtra("ChannelType",0);
        IsMember = getIntent().getIntExtra("IsMember",0);
        // On recreation the saved history is restored instead of loading the intent URL again, so
        // the user stays on the page they had open.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(getIntent().getStringExtra("url"));
        }

        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title replaces the bar text only when it differs from the current URL
                // after both pass through getRemoveHttpUrl, so a page whose title is just its
                // address keeps the title from the intent.
                if (title != null && !HTMLWebView.getRemoveHttpUrl(title).equals(HTMLWebView.getRemoveHttpUrl(view.getUrl()))) {
                    tvTitle.setText(title);
                }
            }
        });

        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only links on the page's own host stay here, where the JS bridge is; others
                // open outside the app.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(webView.getUrl())).getHost())) {
                    webView.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, startActivity throws and the exception is
                        // only logged, so the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Both branches return true, so the WebView never navigates on its own; same-host
                // pages load through the loadUrl call above.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });

        //设置一开始透明
        relayTitle.getBackground().mutate().setAlpha(0);

        // Page scripts must use the name in HYMIAndroid.JSInterfaceTag to reach makeMoney and
        // onVideoPlayCall.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);

        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        // The bar's height is 0 until it is laid out, so it is read on the first global layout and
        // only then is the scroll listener attached.
        relayTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //避免多次赋值
                relayTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                titleHeight = relayTitle.getHeight();
                htmlwebviewWeb.setOnScrollChangeListener(new X5WebView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        float maxHeight = titleHeight;
                        // Maps scroll offset t to alpha: 0 at the top, linear up to the bar
                        // height, 255 past it. For example, with a 120px bar and t = 60, scale is
                        // 0.5 and alpha is (int) 127.5 = 127.
                        if(t<=0){
                            int alpha = 0;
                            relayTitle.setBackgroundColor(Color.argb(alpha, 0x17, 0x77, 0xff));
                        }else if(t>0&&t<=maxHeight){
                            //float类型是为了后面k值相除得到小数，不然按整数得到的都是0，activity就一直显示透明
                            float scale = (float) t / maxHeight;
                            float alpha = (255 * scale);
                            relayTitle.setBackgroundColor(Color.argb((int) alpha, 0x17, 0x77, 0xff));
                        }else{
                            relayTitle.setBackgroundColor(Color.argb(255, 0x17, 0x77, 0xff));
                        }
                    }
                });
            }
        });


    }

    //js交互类
    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity mActivity) {
            super(mActivity);
        }

        @JavascriptInterface
        public void makeMoney() {
            // The launch goes through runOnUiThread, while onVideoPlayCall below starts
            // VideoActivity directly on the calling thread.
            H5TransActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Router.newIntent(H5TransActivity.this.context)
                            .to(PosShopActivity.class)
                            .putString("title",AppTools.getTemplateBean().POS_ONLINE_TITLE)
                            .launch();

                }
            });
        }

        @JavascriptInterface
        public void onVideoPlayCall(final String playurl) {
            Router.newIntent(H5TransActivity.this.context).to(VideoActivity.class).putString("url",playurl).launch();
        }


    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web history so that initData can restore it on recreation.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onPause();
    }


    @Override
    protected void onDestroy() {
        // Before super, which unbinds the view field.
        if (htmlwebviewWeb != null) {
            ((ViewGroup) htmlwebviewWeb.getParent()).removeView(htmlwebviewWeb);
            // The view is detached from its parent first, so the layout no longer holds it when it
            // is destroyed.
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_trans;
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick({R.id.imgBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgBack) {
            // The back icon and the system back key follow one rule: step back through the page
            // history while there is any, and close the screen otherwise.
            if (!htmlwebviewWeb.canGoBack()) {
                finish();
            } else {
                htmlwebviewWeb.goBack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(htmlwebviewWeb != null){
            if (!htmlwebviewWeb.canGoBack()) {
                finish();
            } else {
                htmlwebviewWeb.goBack();
            }
        }else{
            // Default back handling runs only when the web view field is null.
            super.onBackPressed();
        }
    }
}
