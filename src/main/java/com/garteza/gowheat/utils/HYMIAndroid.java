package com.garteza.gowheat.utils;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the JavaScript bridges. Pages reach it as window.HYMIAndroid; screens subclass it with
 * their own @JavascriptInterface methods.
 */
public class HYMIAndroid {

    public static final String JSInterfaceTag = "HYMIAndroid";

    protected final FragmentActivity mActivity;

    public HYMIAndroid(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }
}
