/*
 * Finds the fragment container and the bottom navigation bar in HomeActivity's layout and stores
 * them in its fields; unbind sets both back to null. Either view missing makes construction throw.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.garteza.gowheat.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.homeActivityFragContainer = Utils.findRequiredViewAsType(source, R.id.home_activity_frag_container, "field 'homeActivityFragContainer'", FrameLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes a repeat call fail at this check instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeActivityFragContainer = null;
    target.bottomNavigationBar = null;
  }
}
