/*
 * Builds a WebView that fills this frame, with a 3 dp horizontal progress bar laid over its top,
 * and turns on JavaScript and DOM storage. A WebViewClient and a WebChromeClient keep the bar in
 * step with loading and pass events to the single listener set by addWebUtilsListener. How links
 * are handled depends on bridged, which addJavascriptInterface switches on. The owning screen is
 * expected to forward its lifecycle to onResume, onPause, onStop and doDestroy, and to route back
 * presses through closeAdWebPage.
 */
package com.garteza.baselib.widget.html;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A system WebView with a thin progress bar on top. Page events go to the WebUtilsListener;
 * full-screen video is shown over the page.
 */
public class HTMLWebView extends FrameLayout {

    private final WebView webView;
    private final ProgressBar progressBar;
    /**
     * False by default, so the bar stays hidden until setShowProgressBar(true).
     */
    private boolean showProgressBar;
    /**
     * Set by addJavascriptInterface and never cleared.
     */
    private boolean bridged;
    private WebUtilsListener listener;
    /**
     * Non-null only while full-screen video is shown; it and its callback are kept until
     * hideCustomView removes them.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HTMLWebView(Context context) {
        this(context, null);
    }

    public HTMLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // Added before the progress bar, so the bar is drawn over the page.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // The bar is 3 dp high, rounded to nearest pixels.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density + 0.5f)));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, pages are laid out at their viewport width and zoomed out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets an https page load some http content, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a JS bridge on, only links on the page's own host stay in the page.
                boolean sameHost = TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost());
                if ((url.startsWith("http://") || url.startsWith("https://")) && (!bridged || sameHost)) return false;
                // tel:, mailto:, app schemes and, with a bridge, other sites go to whatever app handles them.
                try {
                    // NEW_TASK is needed because getContext need not be an Activity.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    // When no app handles the scheme, the exception is only printed.
                    e.printStackTrace();
                }
                // True even after a failure, so the WebView never tries to load such urls itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar shows only when it is enabled.
                if (showProgressBar) progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden whatever the last reported progress was.
                progressBar.setVisibility(GONE);
                if (listener != null) listener.onPageFinished();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Visible while below 100: 60 shows it, 100 hides it, and it stays hidden at any
                // progress when disabled.
                progressBar.setVisibility(showProgressBar && newProgress < 100 ? VISIBLE : GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null && title != null) listener.onReceivedTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (listener != null) listener.onJsAlert(url, message, result);
                // False leaves the alert to the WebView's default handling; the listener only
                // observes it.
                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin that asks, without keeping the grant; the
                // listener is told only afterwards.
                callback.invoke(origin, true, false);
                if (listener != null) listener.onGeolocationPermissionsRequest();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second full-screen request while one is showing is refused by reporting it
                // hidden at once.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // Added last, so it covers both the page and the progress bar.
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) listener.onFullScreenCall(true);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (listener != null)
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
    }

    private void hideCustomView() {
        // Does nothing when no video is full screen, so doDestroy and closeAdWebPage can call it
        // at any time.
        if (customView == null) return;
        removeView(customView);
        customView = null;
        // Tells the WebView the video has left full screen.
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        if (listener != null) listener.onFullScreenCall(false);
    }

    public WebView getMainWeb() {
        return webView;
    }

    public void loadUrl(String url) {
        // Null or empty urls are ignored, not loaded.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    public void addJavascriptInterface(Object object, String name) {
        // Set before the interface is added and stays true, so link handling switches to the
        // same-host rule for the rest of this view's life.
        bridged = true;
        webView.addJavascriptInterface(object, name);
    }

    public void addWebUtilsListener(WebUtilsListener listener) {
        this.listener = listener;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        // Turning it on shows nothing at once; the bar appears at the next page start or progress
        // report.
        if (!show) progressBar.setVisibility(GONE);
    }

    /**
     * One step back: leaves full-screen video, else goes back in the page history. True when
     * there was nothing to go back to, so the screen may close.
     */
    public boolean closeAdWebPage() {
        // Full-screen video is closed first, then history is tried, and true comes back only when
        // neither applies.
        if (customView != null) {
            hideCustomView();
            return false;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public void saveState(Bundle outState) {
        webView.saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        webView.restoreState(savedInstanceState);
    }

    public void onResume() {
        webView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not just this one.
        webView.resumeTimers();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onStop() {
        // Pauses JavaScript timers process-wide until the next onResume.
        webView.pauseTimers();
    }

    public void doDestroy() {
        hideCustomView();
        webView.stopLoading();
        // The WebView is detached from its parent, this frame, before destroy.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.destroy();
    }

    /**
     * The url without its http:// or https:// prefix and trailing "/"; "" for null.
     */
    public static String getRemoveHttpUrl(String url) {
        if (url == null) return "";
        String s = url.replaceFirst("^(?i)https?://", "");
        // Only one trailing slash goes: "a.com//" gives "a.com/".
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }
}
