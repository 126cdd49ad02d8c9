/*
 * HTMLWebView calls these from its clients only when a listener is set. One listener receives all
 * page events.
 */
package com.garteza.baselib.widget.html;

import android.webkit.JsResult;

/**
 * Page events HTMLWebView passes on to its screen.
 */
public interface WebUtilsListener {

    /**
     * True when video enters full screen, false when it leaves.
     */
    void onFullScreenCall(boolean isFullScreen);

    void onReceivedTitle(String title);

    void onPageFinished();

    void onJsAlert(String url, String message, JsResult result);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onGeolocationPermissionsRequest();
}
