/*
 * Hosts an HTMLWebView under a title bar. initData reads the title and url extras into fields and
 * registers a single listener on the web view. That listener toggles full screen, updates the
 * title, handles downloads and asks for location permissions. onNewIntent overwrites the same two
 * fields and reloads the page, and the listener's title fallback reads the title field. The
 * lifecycle callbacks pass resume, pause, stop and destroy on to the web view. saveState and
 * restoreState carry its state across recreation.
 */
package com.garteza.gowheat.recommend;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.baselib.widget.html.WebUtilsListener;
import com.garteza.gowheat.R;
import com.garteza.gowheat.utils.BitmapUtils;
import com.garteza.gowheat.utils.StringUtil;

import java.util.List;

/**
 * Shows a web page under a title bar. The title comes from the "title" extra and falls back to
 * "详情" when empty. The "url" extra is loaded at start and again from onNewIntent.
 */
public class GasActivity extends XActivity {
    /**
     * The bound fields are assigned by GasActivity_ViewBinding and set back to null by its unbind.
     */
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
    private AMapManager aMapManager;
    /**
     * Kept as a field so onReceivedTitle can fall back to it; onNewIntent replaces it together
     * with url.
     */
    private String title;
    private String url;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields null, and TextUtils.isEmpty treats null like "" when picking the
        // fallback title.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        //设置title
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow finishes the activity only when closeAdWebPage returns true. Otherwise
                // it moves the main web view back one history entry.
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onFullScreenCall(boolean isFullScreen) {
                // Entering full screen hides the whole title bar container before setting the
                // window flag; leaving restores both.
                if (isFullScreen) {
                    toolbarTitleLl.setVisibility(View.GONE);
                    setFullScreen();
                } else {
                    toolbarTitleLl.setVisibility(View.VISIBLE);
                    quitFullScreen();
                }
            }


            @Override
            public void onReceivedTitle(String title) {
                if (!StringUtil.isEmail(title)) {
                    if (title.startsWith("http")) {
                        toolbarTitleView.setTitle(TextUtils.isEmpty(GasActivity.this.title) ? "详情" : GasActivity.this.title);
                    } else {
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onJsAlert(String url, String message, JsResult result) {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any exception here, for example no activity handling the VIEW intent, is caught
                // and printed, and nothing else happens.
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Inline image data is saved locally after a permission request; every
                        // other non-empty URL is handed to an outside app.
                        if (url.startsWith("data:image/")) {
                            getRxPermissions()
                                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The image is decoded and saved only when every
                                            // requested permission was granted; a partial grant
                                            // just shows 部分授权.
                                            if (all) {
                                                T.showOnMainThread(context, "保存中..");
                                                // Only the exact PNG prefix is removed, so
                                                // "data:image/png;base64,AAAA" becomes "AAAA". For
                                                // other image types the whole URL, prefix included,
                                                // reaches base64ToBitmap.
                                                Bitmap bitmap = BitmapUtils.base64ToBitmap(url.replaceAll("data:image/png;base64,", ""));
                                                BitmapUtils.saveToDCIM(bitmap, "share", context);
                                            } else {
                                                T.showShort(context, "部分授权");
                                            }

                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String result = "授权拒绝";

                                            // When never is true, XXPermissions opens the
                                            // permission screen so the user can grant access by
                                            // hand, and the message asks for that.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                result = "授权拒绝" + "，请手动开启权限";
                                            }

                                            T.showShort(context, result);

                                        }
                                    });
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task rather than
                            // on top of this activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onGeolocationPermissionsRequest() {
                // Called when the page asks for location. A full grant gives no feedback; only a
                // partial grant or a denial shows a message.
                getRxPermissions()
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                }

                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String result = "授权拒绝";

                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    result = "授权拒绝" + "，请手动开启权限";
                                }

                                T.showShort(context, result);

                            }
                        });
            }
        });
        //开启进度条
        htmlwebviewWeb.setShowProgressBar(true);
        // Changes the existing layout params object in place so the main web view fills its
        // parent's height.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        //开启地理定位
        htmlwebviewWeb.getMainWeb().getSettings().setGeolocationEnabled(true);
        // The extra URL is always loaded first; on recreation the saved web state is then restored
        // over it.
        htmlwebviewWeb.loadUrl(url);
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        }
    }

    /**
     * Sets FLAG_FULLSCREEN in both the flags and the mask, so only that bit of the window flags
     * changes.
     */
    private void setFullScreen() {
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //获得当前窗体对象
        Window window = GasActivity.this.getWindow();
        //设置当前窗体为全屏显示
        window.setFlags(flag, flag);
    }

    private void quitFullScreen() {
        // Clears the full-screen bit on the current attributes and writes them back. It also
        // clears FLAG_LAYOUT_NO_LIMITS.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces both fields so a later http-style page title falls back to the new extra title.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (htmlwebviewWeb != null) {
            // Writes the web view's state into outState, and initData reads it back through
            // restoreState.
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover callbacks that run after the view fields have been cleared by
        // unbind.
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
        // While the web view is bound, the back press never reaches super, and the activity
        // finishes only when closeAdWebPage returns true. Unlike the title bar arrow, a false
        // result triggers no goBack.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
