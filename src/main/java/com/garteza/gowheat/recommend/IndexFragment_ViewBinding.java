/*
 * Assigns nine views found under a given root to IndexFragment's fields and nulls them all on
 * unbind. Unlike the activity binding, there is only a constructor that takes the root view, so
 * the caller must supply the fragment's inflated view.
 */
package com.garteza.gowheat.recommend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * source must be the inflated root that contains every id below; a missing id stops binding with
   * an exception.
   */
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // fakeStatusBar is bound as a plain View, so no type check is made for it.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recyclerFunc, "field 'recyclerFunc'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // Unbinding twice throws rather than clearing the fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a new binding field needs a
    // matching line in both places.
    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.bannerView = null;
    target.tvDetail = null;
    target.recyclerFunc = null;
    target.recycler = null;
    target.scrollView = null;
  }
}
