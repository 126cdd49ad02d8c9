/*
 * Looks up NewsActivity's refresh layout and recycler view under a root view, assigns them to the
 * activity's fields, and nulls them again on unbind. The parent binding handles its own fields
 * through super.
 */
package com.garteza.gowheat.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.gowheat.R;
import com.garteza.gowheat.uis.TitleBarActivity_ViewBinding;

public class NewsActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private NewsActivity target;

  public NewsActivity_ViewBinding(NewsActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.homeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'homeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // Bindings clear once only; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSmartRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
