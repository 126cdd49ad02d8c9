package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.TextUtils;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;

/**
 * Shows the "url" extra under a title bar titled by the "title" extra.
 */
public class H5Activity extends TitleBarActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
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
