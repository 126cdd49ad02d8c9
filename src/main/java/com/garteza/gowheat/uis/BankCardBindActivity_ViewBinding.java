/*
 * Binds BankCardBindActivity's inputs and text views from a root view. Clicks on the next button,
 * the bank name and the take-number image are routed to one onViewClicked. On unbind it nulls the
 * fields, detaches the three listeners and drops the held views.
 */
package com.garteza.gowheat.uis;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.gowheat.R;

public class BankCardBindActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private BankCardBindActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View btnNextView;

  private View tvBankNameView;

  private View imgTakeNumView;

  public BankCardBindActivity_ViewBinding(BankCardBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardBindActivity_ViewBinding(final BankCardBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.etBankCardNo, "field 'etBankCardNo'", ClearableEditText.class);
    // btnNext is found once, then both cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click paths call the same onViewClicked, so it must tell them apart by the
        // passed view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBankName, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
    // imgTakeNum gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.imgTakeNum, "method 'onViewClicked'");
    imgTakeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankCardBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.etBankCardNo = null;
    target.btnNext = null;
    target.tvBankName = null;
    target.tvRealName = null;
    target.etPhone = null;

    // Listeners are detached so the views no longer call into the cleared activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    imgTakeNumView.setOnClickListener(null);
    imgTakeNumView = null;

    super.unbind();
  }
}
