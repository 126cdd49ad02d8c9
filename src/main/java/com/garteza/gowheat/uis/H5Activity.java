/*
 * Opens the page named by the "url" extra in an HTMLWebView below the title bar, styling the bar
 * from the extras before the page loads.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Shows the "url" extra under a title bar titled by the "title" extra; "isWhiteTitle" makes the
 * bar white with dark text.
 */
public class H5Activity extends TitleBarActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean isWhiteTitle = getIntent().getBooleanExtra("isWhiteTitle", false);
        // titleBar(toolbarTitleView) lets ImmersionBar keep the title view clear of the status
        // bar; dark status-bar text is asked for only with the white bar.
        ImmersionBar.with(this).statusBarDarkFont(isWhiteTitle, 0.2f).titleBar(toolbarTitleView).init();
        if (isWhiteTitle) {
            findViewById(R.id.toolbar_title_ll).setBackgroundResource(R.color.white);
            toolbarTitleView.setTextColor(ContextCompat.getColor(this, R.color.text_33));
        }
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either case falls
        // back to the fixed default title.
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        HTMLWebView webView = findViewById(R.id.htmlwebview_web);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }
}
