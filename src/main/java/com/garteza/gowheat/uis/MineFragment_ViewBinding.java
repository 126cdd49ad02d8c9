/*
 * Binds MineFragment's views from the root view passed in and sends clicks on four of them to its
 * onViewClicked, then reverses that in unbind. The only constructor takes that root explicitly, so
 * the caller must supply the fragment's inflated view. The class extends no other binding, so
 * unbind has no parent to release, and like the activity binding it may run only once.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garteza.gowheat.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private MineFragment target;

  /**
   * Clickable views are kept so unbind can detach the listeners set in the constructor.
   */
  private View tvMemberView;

  private View relayMineInfoView;

  private View tvLogOutView;

  private View tvInviteCodeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing or has another type, so the layout must contain every id
    // used here.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", AppCompatImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    // Found as a plain View first so it can fill the field and also take the click listener.
    view = Utils.findRequiredView(source, R.id.tvMember, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tvMember, "field 'tvMember'", AppCompatTextView.class);
    tvMemberView = view;
    // Every listener forwards to the same onViewClicked, which tells views apart by id; repeat
    // clicks are ignored until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdentityName = Utils.findRequiredViewAsType(source, R.id.tvIdentityName, "field 'tvIdentityName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.relayMineInfo, "field 'relayMineInfo' and method 'onViewClicked'");
    target.relayMineInfo = Utils.castView(view, R.id.relayMineInfo, "field 'relayMineInfo'", RelativeLayout.class);
    relayMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogOut, "field 'tvLogOut' and method 'onViewClicked'");
    target.tvLogOut = Utils.castView(view, R.id.tvLogOut, "field 'tvLogOut'", AppCompatTextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInviteCode, "field 'tvInviteCode' and method 'onViewClicked'");
    target.tvInviteCode = Utils.castView(view, R.id.tvInviteCode, "field 'tvInviteCode'", AppCompatTextView.class);
    tvInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two views are bound without listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.imgAvatar = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvMember = null;
    target.tvIdentityName = null;
    target.relayMineInfo = null;
    target.tvLogOut = null;
    target.tvInviteCode = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners stops these views from keeping the fragment reachable through them.
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;
    relayMineInfoView.setOnClickListener(null);
    relayMineInfoView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
  }
}
