/*
 * Connects PosDetailActivity's annotated view fields to the views in its layout and routes buy
 * button clicks to onViewClicked. unbind clears those fields and the click listener and may run
 * only once.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;

public class PosDetailActivity_ViewBinding implements Unbinder {
  private PosDetailActivity target;

  private View btnBuyView;

  public PosDetailActivity_ViewBinding(PosDetailActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PosDetailActivity_ViewBinding(final PosDetailActivity target, View source) {
    this.target = target;

    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
    // A missing view, or one of the wrong type, fails here with the quoted field name in the
    // error.
    View view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener drops repeat clicks that arrive too close together before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PosDetailActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
    target.btnBuy = null;

    // The stored button reference is kept only so its listener can be removed here.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
