/*
 * Binds TradeActivity's tab strip and view pager from a root view into the activity's fields, and
 * nulls them on unbind. The parent binding handles the rest through super.
 */
package com.garteza.gowheat.recommend;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.garteza.gowheat.R;
import com.garteza.gowheat.uis.TitleBarActivity_ViewBinding;

public class TradeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TradeActivity target;

  public TradeActivity_ViewBinding(TradeActivity target) {
    // The window's decor view is the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public TradeActivity_ViewBinding(TradeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing or has another view type.
    target.viewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewPagerTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TradeActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerTab = null;
    target.viewPager = null;

    super.unbind();
  }
}
