/*
 * Binds LaunchActivity.imgLaunch to the R.id.imgLaunch view, found in the window's decor view or
 * in a given root. unbind clears both the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteza.gowheat.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.imgLaunch = Utils.findRequiredViewAsType(source, R.id.imgLaunch, "field 'imgLaunch'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLaunch = null;
  }
}
