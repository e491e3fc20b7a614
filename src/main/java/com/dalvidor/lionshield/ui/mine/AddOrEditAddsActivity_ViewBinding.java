/*
 * Binds the activity's views by resource id into its fields and routes clicks on the district,
 * delete and save views to onViewClicked. unbind later clears all of it. Everything is set up in
 * the constructor and must be cleared exactly once, because a second unbind throws.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AddOrEditAddsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  private AddOrEditAddsActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View tvDistrictView;
  private View tvDeleteAddressView;
  private View tvAddressSaveView;

  @UiThread
  public AddOrEditAddsActivity_ViewBinding(AddOrEditAddsActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditAddsActivity_ViewBinding(final AddOrEditAddsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has an unexpected type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onViewClicked'");
    target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    tvDistrictView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, which limits double taps on save or delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_address, "field 'cbDefaultAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress' and method 'onViewClicked'");
    target.tvDeleteAddress = Utils.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'", TextView.class);
    tvDeleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_save, "field 'tvAddressSave' and method 'onViewClicked'");
    target.tvAddressSave = Utils.castView(view, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
    tvAddressSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditAddsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above instead of clearing them
    // twice.
    this.target = null;

    target.titleLayout = null;
    target.etName = null;
    target.etPhone = null;
    target.tvDistrict = null;
    target.etAddress = null;
    target.cbDefaultAddress = null;
    target.tvDeleteAddress = null;
    target.tvAddressSave = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity after unbinding.
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvDeleteAddressView.setOnClickListener(null);
    tvDeleteAddressView = null;
    tvAddressSaveView.setOnClickListener(null);
    tvAddressSaveView = null;
  }
}
