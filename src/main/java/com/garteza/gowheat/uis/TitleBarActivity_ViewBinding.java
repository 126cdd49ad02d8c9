/*
 * Binds the toolbarTitleView field of a TitleBarActivity to its view and clears it again on
 * unbind. A missing view makes the lookup fail with an error that names the field.
 */
package com.garteza.gowheat.uis;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.gowheat.R;

public class TitleBarActivity_ViewBinding implements Unbinder {
  private TitleBarActivity target;

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target) {
    // Uses the window's decor view as the root, so the whole screen is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleBarActivity_ViewBinding(TitleBarActivity target, View source) {
    this.target = target;

    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarActivity target = this.target;
    // Unbinding twice throws; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleView = null;
  }
}
