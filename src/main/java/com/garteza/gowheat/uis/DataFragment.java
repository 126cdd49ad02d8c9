/*
 * Shows a data dashboard: four figures with labels, plus a web page loaded for the logged-in user,
 * all inside a pull-to-refresh layout. initData sets up the status bar, title and refresh header,
 * loads the page and the labels, and then asks the presenter for the figures. The presenter
 * reports back through onSuccess or onError, and both stop the refresh spinner. A pull refetches
 * the figures and reloads the page.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.DataBean;
import com.garteza.gowheat.net.Api;
import com.garteza.gowheat.present.DataP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.DataV;

public class DataFragment extends XFragment<DataP> implements DataV {
    @BindView(R.id.toolbar_title_view)
    public TitleView toolbarTitleView;
    @BindView(R.id.tvHalfYearTradeAmount)
    AppCompatTextView tvHalfYearTradeAmount;
    @BindView(R.id.tvDataHalfYearTradeAmountTitle)
    AppCompatTextView tvDataHalfYearTradeAmountTitle;
    @BindView(R.id.tvMonthTradeAmount)
    AppCompatTextView tvMonthTradeAmount;
    @BindView(R.id.tvDataMonthTradeAmountTitle)
    AppCompatTextView tvDataMonthTradeAmountTitle;
    @BindView(R.id.tvTotalActivePosCount)
    AppCompatTextView tvTotalActivePosCount;
    @BindView(R.id.tvDataTotalActivePosCountTitle)
    AppCompatTextView tvDataTotalActivePosCountTitle;
    @BindView(R.id.tvMonthActivePosCount)
    AppCompatTextView tvMonthActivePosCount;
    @BindView(R.id.tvDataMonthActivePosCountTitle)
    AppCompatTextView tvDataMonthActivePosCountTitle;
    @BindView(R.id.webView)
    HTMLWebView webView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status-bar font is turned off, and toolbarTitleView is registered as the title bar
        // so it sits below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();

        toolbarTitleView.setTitle("数据");
        toolbarTitleView.setLeftIconVisibility(false);

        // A pull refetches the figures and reloads whatever page the web view currently shows.
        // onLoadMore stays empty because load-more is switched off below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetData();
                webView.getMainWeb().reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setBackgroundResource(R.color.colorAccent);
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setEnableLoadMore(false);

        // Every start, recreation included, loads the page for the logged-in user's id.
        String url = Api.getBaseUrl().concat("/about/dataHome?uid=") + AppTools.getLoginBean().getUserId();
        webView.loadUrl(url);

        // The labels come from the template bean and are set only here, so a pull-to-refresh
        // updates the figures but not their titles.
        tvDataHalfYearTradeAmountTitle.setText(AppTools.getTemplateBean().DataHalfYearTradeAmountTitle);
        tvDataMonthTradeAmountTitle.setText(AppTools.getTemplateBean().DataMonthTradeAmountTitle);
        tvDataTotalActivePosCountTitle.setText(AppTools.getTemplateBean().DataTotalActivePosCountTitle);
        tvDataMonthActivePosCountTitle.setText(AppTools.getTemplateBean().DataMonthActivePosCountTitle);

        getP().GetData();
    }

    @Override
    public DataP newP() {
        return new DataP();
    }

    @Override
    public void onSuccess(DataBean data) {
        // The spinner is stopped before the null check, so a refresh also ends when the presenter
        // returns no data.
        refreshLayout.finishRefresh();
        // Null data keeps the previous figures on screen. String concatenation turns each count
        // into text, so 12 becomes "12".
        if (data != null){
            tvHalfYearTradeAmount.setText(data.getHalfYearTradeAmount());
            tvMonthTradeAmount.setText(data.getMonthTradeAmount());
            tvTotalActivePosCount.setText(""+data.getTotalActivePosCount());
            tvMonthActivePosCount.setText(""+data.getMonthActivePosCount());
        }
    }

    @Override
    public void onError(String message) {
        refreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
