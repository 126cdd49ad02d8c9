/*
 * Fills H5TransActivity's fields with views from its layout through ButterKnife helpers and routes
 * taps on the back image to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the window's decor view, so it only works after the content view is set. Every lookup
 * is required, and a missing id throws while the binding is built.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.gowheat.R;
import com.garteza.gowheat.utils.X5WebView;

public class H5TransActivity_ViewBinding implements Unbinder {
  private H5TransActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View imgBackView;

  public H5TransActivity_ViewBinding(H5TransActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5TransActivity_ViewBinding(final H5TransActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method that need this id, for the error
    // thrown when it is absent.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", X5WebView.class);
    target.relayTitle = Utils.findRequiredViewAsType(source, R.id.relayTitle, "field 'relayTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    H5TransActivity target = this.target;
    // Clearing target right after this check makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.htmlwebviewWeb = null;
    target.relayTitle = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
