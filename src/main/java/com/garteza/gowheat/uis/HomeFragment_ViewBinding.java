/*
 * Connects HomeFragment to its views: the constructor finds each view by id under a root view,
 * stores it in the matching fragment field, and routes taps on imgCustom to onViewClicked. unbind
 * undoes this by clearing those fields and removing the click listener, and it may run only once
 * per binding.
 */
package com.garteza.gowheat.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.garteza.gowheat.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View imgCustomView;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the stated type;
   * the quoted text names the field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvTradeFieldName = Utils.findRequiredViewAsType(source, R.id.tvTradeFieldName, "field 'tvTradeFieldName'", AppCompatTextView.class);
    target.tvCurrentTradeAmount = Utils.findRequiredViewAsType(source, R.id.tvCurrentTradeAmount, "field 'tvCurrentTradeAmount'", AppCompatTextView.class);
    target.tvIncomeFieldName = Utils.findRequiredViewAsType(source, R.id.tvIncomeFieldName, "field 'tvIncomeFieldName'", AppCompatTextView.class);
    target.tvCurrentIncome = Utils.findRequiredViewAsType(source, R.id.tvCurrentIncome, "field 'tvCurrentIncome'", AppCompatTextView.class);
    target.tvActiveFieldName = Utils.findRequiredViewAsType(source, R.id.tvActiveFieldName, "field 'tvActiveFieldName'", AppCompatTextView.class);
    target.tvCurrentActivePosCount = Utils.findRequiredViewAsType(source, R.id.tvCurrentActivePosCount, "field 'tvCurrentActivePosCount'", AppCompatTextView.class);
    target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recycler_func, "field 'recyclerFunc'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    target.recyclerPos = Utils.findRequiredViewAsType(source, R.id.recycler_pos, "field 'recyclerPos'", RecyclerView.class);
    target.layMarquee = Utils.findRequiredViewAsType(source, R.id.layMarquee, "field 'layMarquee'", LinearLayoutCompat.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // imgCustom has no field in the fragment, so the view is held here so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.imgCustom, "method 'onViewClicked'");
    imgCustomView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target also marks whether the binding is live: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeFieldName = null;
    target.tvCurrentTradeAmount = null;
    target.tvIncomeFieldName = null;
    target.tvCurrentIncome = null;
    target.tvActiveFieldName = null;
    target.tvCurrentActivePosCount = null;
    target.recyclerFunc = null;
    target.bannerView = null;
    target.recyclerPos = null;
    target.layMarquee = null;
    target.marqueeView = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;

    // Removing the listener drops its reference to the fragment.
    imgCustomView.setOnClickListener(null);
    imgCustomView = null;
  }
}
