/*
 * Binds DataFragment's view fields to the views in a given root. The constructor looks up each id
 * in source and stores the view in the fragment, and unbind later nulls every one of those fields.
 * The title view is looked up as optional, so its field is null when the layout lacks that id.
 * Every other view is required.
 */
package com.garteza.gowheat.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment stays referenced until unbind clears it, and that cleared reference is how a
   * second unbind is detected.
   */
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.toolbarTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    // A required lookup fails with an error naming the field when the id is missing or the view
    // has a different type, so a layout change surfaces here rather than as a later null.
    target.tvHalfYearTradeAmount = Utils.findRequiredViewAsType(source, R.id.tvHalfYearTradeAmount, "field 'tvHalfYearTradeAmount'", AppCompatTextView.class);
    target.tvDataHalfYearTradeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataHalfYearTradeAmountTitle, "field 'tvDataHalfYearTradeAmountTitle'", AppCompatTextView.class);
    target.tvMonthTradeAmount = Utils.findRequiredViewAsType(source, R.id.tvMonthTradeAmount, "field 'tvMonthTradeAmount'", AppCompatTextView.class);
    target.tvDataMonthTradeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataMonthTradeAmountTitle, "field 'tvDataMonthTradeAmountTitle'", AppCompatTextView.class);
    target.tvTotalActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvTotalActivePosCount, "field 'tvTotalActivePosCount'", AppCompatTextView.class);
    target.tvDataTotalActivePosCountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataTotalActivePosCountTitle, "field 'tvDataTotalActivePosCountTitle'", AppCompatTextView.class);
    target.tvMonthActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvMonthActivePosCount, "field 'tvMonthActivePosCount'", AppCompatTextView.class);
    target.tvDataMonthActivePosCountTitle = Utils.findRequiredViewAsType(source, R.id.tvDataMonthActivePosCountTitle, "field 'tvDataMonthActivePosCountTitle'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HTMLWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // Only one unbind per binding is allowed; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is set back to null, so the fragment keeps no references
    // to views after its layout is gone.
    target.toolbarTitleView = null;
    target.tvHalfYearTradeAmount = null;
    target.tvDataHalfYearTradeAmountTitle = null;
    target.tvMonthTradeAmount = null;
    target.tvDataMonthTradeAmountTitle = null;
    target.tvTotalActivePosCount = null;
    target.tvDataTotalActivePosCountTitle = null;
    target.tvMonthActivePosCount = null;
    target.tvDataMonthActivePosCountTitle = null;
    target.webView = null;
    target.refreshLayout = null;
  }
}
