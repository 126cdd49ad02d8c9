/*
 * Binds the login screen's views from a root view into the target activity's fields, and sends
 * clicks on six of those views to the activity's single onViewClicked handler. Each clickable view
 * is also stored in a private field here, so unbind can later detach its listener. The constructor
 * must run after the activity's layout is set, because every lookup is required and fails if its
 * id is absent. unbind reverses all of this and may be called only once.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.baselib.widget.PasswordEditText;
import com.garteza.gowheat.R;

public class LoginMixActivity_ViewBinding implements Unbinder {
  private LoginMixActivity target;

  /**
   * These holder fields exist only so unbind can remove each listener; the activity's own fields
   * for the same views are nulled separately.
   */
  private View tvCaptchaView;

  private View tvForgotView;

  private View btnLoginView;

  private View tvLoginSwitchView;

  private View tvAgreementView;

  private View tvRegisterView;

  /**
   * Searches from the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public LoginMixActivity_ViewBinding(LoginMixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginMixActivity_ViewBinding(final LoginMixActivity target, View source) {
    this.target = target;

    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.linPwd = Utils.findRequiredViewAsType(source, R.id.linPwd, "field 'linPwd'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", PasswordEditText.class);
    // The view is found once as a plain View and then cast, so one instance serves as the activity
    // field, the listener holder and the click source. The description string names both the field
    // and the method for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tvCaptcha, "field 'tvCaptcha' and method 'onViewClicked'");
    target.tvCaptcha = Utils.castView(view, R.id.tvCaptcha, "field 'tvCaptcha'", TextView.class);
    tvCaptchaView = view;
    // The debouncing listener filters rapid repeat taps. The handler receives the clicked view, so
    // onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCode = Utils.findRequiredViewAsType(source, R.id.linCode, "field 'linCode'", LinearLayout.class);
    // The local view variable is reused, so each block must store it in its holder field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'tvForgot' and method 'onViewClicked'");
    target.tvForgot = Utils.castView(view, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginSwitch, "field 'tvLoginSwitch' and method 'onViewClicked'");
    target.tvLoginSwitch = Utils.castView(view, R.id.tvLoginSwitch, "field 'tvLoginSwitch'", TextView.class);
    tvLoginSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listeners, so unbind only nulls their fields.
    target.loginContentLl = Utils.findRequiredViewAsType(source, R.id.login_content_ll, "field 'loginContentLl'", LinearLayout.class);
    target.loginScrollView = Utils.findRequiredViewAsType(source, R.id.login_scrollView, "field 'loginScrollView'", ScrollView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Target is copied and then nulled first, so a second call fails with the exception instead of
    // running the teardown twice.
    LoginMixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etPassword = null;
    target.linPwd = null;
    target.etCode = null;
    target.tvCaptcha = null;
    target.linCode = null;
    target.tvForgot = null;
    target.btnLogin = null;
    target.tvLoginSwitch = null;
    target.tvAgreement = null;
    target.tvRegister = null;
    target.loginContentLl = null;
    target.loginScrollView = null;
    target.checkbox = null;

    // Each anonymous listener captures the activity. A view that outlives unbind would keep the
    // activity reachable unless its listener is detached here.
    tvCaptchaView.setOnClickListener(null);
    tvCaptchaView = null;
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginSwitchView.setOnClickListener(null);
    tvLoginSwitchView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
