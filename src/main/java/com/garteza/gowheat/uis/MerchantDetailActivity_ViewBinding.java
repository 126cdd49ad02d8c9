/*
 * Binds the merchant detail screen's thirteen views into the activity's fields on top of the
 * parent title-bar binding, and attaches no click listeners. The constructor calls the parent
 * first, and unbind clears this class's fields before handing off to the parent, so the two layers
 * set up and tear down in mirrored order.
 */
package com.garteza.gowheat.uis;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.garteza.gowheat.R;

public class MerchantDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  private MerchantDetailActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set. Each required lookup
   * fails with an exception naming the field if its id is missing.
   */
  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
    // The parent binds first, so its views are in place before this subclass's lookups run.
    super(target, source);

    // This reference is kept apart from anything the parent holds, so this class can detect a
    // second unbind on its own.
    this.target = target;

    target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tvMerchantNo, "field 'tvMerchantNo'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvPosTypeName = Utils.findRequiredViewAsType(source, R.id.tvPosTypeName, "field 'tvPosTypeName'", AppCompatTextView.class);
    target.tvActiveType = Utils.findRequiredViewAsType(source, R.id.tvActiveType, "field 'tvActiveType'", AppCompatTextView.class);
    target.tvParentAgentName = Utils.findRequiredViewAsType(source, R.id.tvParentAgentName, "field 'tvParentAgentName'", AppCompatTextView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tvAgentName, "field 'tvAgentName'", AppCompatTextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", AppCompatTextView.class);
    target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tvIdCode, "field 'tvIdCode'", AppCompatTextView.class);
    target.tvNormalPosRate = Utils.findRequiredViewAsType(source, R.id.tvNormalPosRate, "field 'tvNormalPosRate'", AppCompatTextView.class);
    target.tvScanCodeRate = Utils.findRequiredViewAsType(source, R.id.tvScanCodeRate, "field 'tvScanCodeRate'", AppCompatTextView.class);
    target.tvServiceLimit = Utils.findRequiredViewAsType(source, R.id.tvServiceLimit, "field 'tvServiceLimit'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layLimit = Utils.findRequiredViewAsType(source, R.id.layLimit, "field 'layLimit'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    MerchantDetailActivity target = this.target;
    // A second call throws here before reaching super.unbind, so through this path the parent's
    // teardown also runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantNo = null;
    target.tvPhone = null;
    target.tvPosTypeName = null;
    target.tvActiveType = null;
    target.tvParentAgentName = null;
    target.tvAgentName = null;
    target.tvRealName = null;
    target.tvIdCode = null;
    target.tvNormalPosRate = null;
    target.tvScanCodeRate = null;
    target.tvServiceLimit = null;
    target.recyclerView = null;
    target.layLimit = null;

    // Runs last, so the parent releases its own bindings only after this subclass's fields are
    // cleared.
    super.unbind();
  }
}
