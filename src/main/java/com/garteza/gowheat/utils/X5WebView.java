/*
 * Both constructors run init, which turns on JavaScript and DOM storage and makes pages honour
 * their viewport width and zoom out to fit the view. Each scroll is forwarded to the one listener
 * set, after the superclass has handled it.
 */
package com.garteza.gowheat.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view (the system one when the X5 core is absent) with JavaScript on and a scroll
 * listener.
 */
public class X5WebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Holds one listener at a time; setting another replaces it, and null stops the forwarding.
     */
    private OnScrollChangeListener onScrollChangeListener;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is done before the listener sees the
        // new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) onScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
    }
}
