/*
 * Fills IncomeFragment's status-bar spacer, title bar parts, list and refresh layout from a root
 * view it is given, and clears them on unbind. Unlike the activity bindings it has no one-argument
 * constructor, so the caller must pass the fragment's inflated view. Binding therefore belongs
 * after inflation, and unbind before that view is dropped.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, because fakeStatusBar is typed as View.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeFragment target = this.target;
    // Each instance unbinds once; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
