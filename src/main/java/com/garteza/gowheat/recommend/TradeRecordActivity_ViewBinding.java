/*
 * Binds TradeRecordActivity's refresh layout and recycler view from a root view into the
 * activity's fields, and nulls both on unbind. The parent binding does its own binding and
 * clearing through super.
 */
package com.garteza.gowheat.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.gowheat.R;
import com.garteza.gowheat.uis.TitleBarActivity_ViewBinding;

public class TradeRecordActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private TradeRecordActivity target;

  public TradeRecordActivity_ViewBinding(TradeRecordActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TradeRecordActivity_ViewBinding(TradeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong view class makes the lookup throw.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradeRecordActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
