/*
 * Binds ShareActivity's views and click handlers after the parent binding has run, and undoes both
 * in unbind. Six views get click listeners that all forward to onViewClicked. btnShare3 and the
 * three frames are kept only as listener holders, not as activity fields. Every view is looked up
 * as required, so an id missing from the layout throws during binding.
 */
package com.garteza.gowheat.recommend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;
import com.garteza.gowheat.uis.TitleBarActivity_ViewBinding;

public class ShareActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private ShareActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener, including views that have no
   * field in the activity.
   */
  private View btnShare1Click;
  private View btnShare2Click;
  private View frameShare1Click;
  private View frameShare2Click;
  private View frameShare3Click;
  private View btnShare3Click;
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    // The parent binding runs first; this class then assigns ShareActivity's own toolbarTitleView
    // field from the same source.
    super(target, source);

    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnShare1, "field 'btnShare1' and method 'onViewClicked'");
    target.btnShare1 = Utils.castView(view, R.id.btnShare1, "field 'btnShare1'", Button.class);
    btnShare1Click = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare2, "field 'btnShare2' and method 'onViewClicked'");
    target.btnShare2 = Utils.castView(view, R.id.btnShare2, "field 'btnShare2'", Button.class);
    btnShare2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShare1 = Utils.findRequiredViewAsType(source, R.id.imgShare1, "field 'imgShare1'", ImageView.class);
    target.imgShare2 = Utils.findRequiredViewAsType(source, R.id.imgShare2, "field 'imgShare2'", ImageView.class);
    target.imgShare3 = Utils.findRequiredViewAsType(source, R.id.imgShare3, "field 'imgShare3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frameShare1, "method 'onViewClicked'");
    frameShare1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameShare2, "method 'onViewClicked'");
    frameShare2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frameShare3, "method 'onViewClicked'");
    frameShare3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ShareActivity has no btnShare3 field, so only the listener is wired here.
    view = Utils.findRequiredView(source, R.id.btnShare3, "method 'onViewClicked'");
    btnShare3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
    target.btnShare1 = null;
    target.btnShare2 = null;
    target.imgShare1 = null;
    target.imgShare2 = null;
    target.imgShare3 = null;

    // Removing each listener stops the view from keeping the activity reachable through the
    // forwarding click handler.
    btnShare1Click.setOnClickListener(null);
    btnShare1Click = null;
    btnShare2Click.setOnClickListener(null);
    btnShare2Click = null;
    frameShare1Click.setOnClickListener(null);
    frameShare1Click = null;
    frameShare2Click.setOnClickListener(null);
    frameShare2Click = null;
    frameShare3Click.setOnClickListener(null);
    frameShare3Click = null;
    btnShare3Click.setOnClickListener(null);
    btnShare3Click = null;

    // The parent clears its bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
