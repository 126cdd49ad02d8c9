/*
 * Builds on the title-bar binding: super binds the base class's fields from the same root view.
 * Then this class binds the list, refresh layout, total and title labels, and the toolbar views.
 * unbind clears this class's fields first and calls super.unbind last, so teardown runs in the
 * reverse order of construction. Any required view that is missing throws during construction.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

public class IncomeTotalActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * A separate reference from the superclass's own, so each level checks and clears its target on
   * its own.
   */
  private IncomeTotalActivity target;

  public IncomeTotalActivity_ViewBinding(IncomeTotalActivity target) {
    // Uses the window's decor view as the root, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeTotalActivity_ViewBinding(IncomeTotalActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    IncomeTotalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvTotalAmount = null;
    target.tvTitle = null;

    // Reached only on the first unbind, since a second one throws at the check above before the
    // superclass is touched.
    super.unbind();
  }
}
