/*
 * Wires MineDetailActivity's layout views into its fields and sends clicks on seven of them to its
 * single onViewClicked handler, then undoes all of it in unbind. The two-argument constructor
 * first lets the TitleBarActivity binding handle its own views. It then looks up each id in the
 * given root view with ButterKnife's Utils, which fail at once when a required view is missing or
 * has the wrong type. Clickable views are also kept in private fields so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.gowheat.R;

public class MineDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MineDetailActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners.
   */
  private View tvChangePwdView;

  private View tvStatusView;

  private View tvAddressView;

  private View tvBankView;

  /**
   * This view and the next two only carry a click handler; the activity keeps no field for them.
   */
  private View tvChangePhoneView;

  private View linAvatarView;

  private View tvCancellationView;

  @UiThread
  public MineDetailActivity_ViewBinding(MineDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDetailActivity_ViewBinding(final MineDetailActivity target, View source) {
    // The superclass binds its own views first, so its fields are set before this class's lookups
    // run.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent; the quoted text only names the field in
    // that error message.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tvChangePwd, "field 'tvChangePwd' and method 'onViewClicked'");
    target.tvChangePwd = Utils.castView(view, R.id.tvChangePwd, "field 'tvChangePwd'", TextView.class);
    tvChangePwdView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first,
    // so a double tap gives one onViewClicked call; the tapped view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankStr = Utils.findRequiredViewAsType(source, R.id.tvBankStr, "field 'tvBankStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
    target.tvLoginPWD = Utils.findRequiredViewAsType(source, R.id.tvLoginPWD, "field 'tvLoginPWD'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvAddressStr = Utils.findRequiredViewAsType(source, R.id.tvAddressStr, "field 'tvAddressStr'", TextView.class);
    target.linRealName = Utils.findRequiredViewAsType(source, R.id.linRealName, "field 'linRealName'", LinearLayout.class);
    // From here views are found only to attach listeners; they are not cast because no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "method 'onViewClicked'");
    tvChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAvatar, "method 'onViewClicked'");
    linAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancellation, "method 'onViewClicked'");
    tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above trips on any later call.
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.imgAvatar = null;
    target.etNickName = null;
    target.tvNickName = null;
    target.tvChangePwd = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvBankStr = null;
    target.tvBank = null;
    target.tvAvatar = null;
    target.tvLoginPWD = null;
    target.tvAuth = null;
    target.tvAddressStr = null;
    target.linRealName = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    tvChangePwdView.setOnClickListener(null);
    tvChangePwdView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvChangePhoneView.setOnClickListener(null);
    tvChangePhoneView = null;
    linAvatarView.setOnClickListener(null);
    linAvatarView = null;
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;

    // Parent bindings are released last, the reverse of the constructor, where they were set
    // first.
    super.unbind();
  }
}
