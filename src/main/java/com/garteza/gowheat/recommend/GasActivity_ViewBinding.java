/*
 * Butter Knife view binding for GasActivity. The constructor looks up each required view by id and
 * stores it in the matching activity field, and unbind sets those fields back to null.
 */
package com.garteza.gowheat.recommend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.gowheat.R;

public class GasActivity_ViewBinding implements Unbinder {
  private GasActivity target;

  @UiThread
  public GasActivity_ViewBinding(GasActivity target) {
    // Searches the window's decor view, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasActivity_ViewBinding(GasActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent; the quoted text names the field in that
    // error.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_view, "field 'toolbarTitleView'", TitleView.class);
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.toolbarTitleLl = Utils.findRequiredViewAsType(source, R.id.toolbar_title_ll, "field 'toolbarTitleLl'", LinearLayout.class);
    target.htmlwebviewWeb = Utils.findRequiredViewAsType(source, R.id.htmlwebview_web, "field 'htmlwebviewWeb'", HTMLWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarTitleView = null;
    target.toolbarLine = null;
    target.toolbarTitleLl = null;
    target.htmlwebviewWeb = null;
  }
}
