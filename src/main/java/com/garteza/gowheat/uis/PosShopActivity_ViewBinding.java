/*
 * Binds PosShopActivity's list, refresh layout, cart frame and badge, and wires the layZCB and
 * layCartBlock views to its onViewClicked. This sits on top of the title bar bindings of the
 * parent class. The click views are kept so unbind can detach their listeners; unbind clears
 * everything and then calls the parent.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.gowheat.R;

public class PosShopActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private PosShopActivity target;

  private View layZCBView;

  private View layCartBlockView;

  public PosShopActivity_ViewBinding(PosShopActivity target) {
    // Without a view given, binding searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PosShopActivity_ViewBinding(final PosShopActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is missing or of another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layCart = Utils.findRequiredViewAsType(source, R.id.layCart, "field 'layCart'", FrameLayout.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layZCB, "method 'onViewClicked'");
    layZCBView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layCartBlock, "method 'onViewClicked'");
    layCartBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PosShopActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.layCart = null;
    target.tvBadge = null;

    layZCBView.setOnClickListener(null);
    layZCBView = null;
    layCartBlockView.setOnClickListener(null);
    layCartBlockView = null;

    super.unbind();
  }
}
