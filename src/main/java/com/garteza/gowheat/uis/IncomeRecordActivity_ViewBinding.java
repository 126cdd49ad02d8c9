/*
 * Butter Knife binder for IncomeRecordActivity. After the superclass binds its own fields, the
 * constructor looks up each bound field's view under the given root; unbind clears these fields
 * again.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

public class IncomeRecordActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private IncomeRecordActivity target;

  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // These required lookups throw if an id is missing or the view has the wrong type, and the
    // message names the field.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeRecordActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Superclass fields are released after this class's own fields.
    super.unbind();
  }
}
