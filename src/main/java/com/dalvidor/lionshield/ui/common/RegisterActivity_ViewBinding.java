/*
 * Wires RegisterActivity's layout to its fields and click handler. The constructor looks up every
 * bound view in a source view and stores it on the activity. It attaches a debouncing click
 * listener to the get-code text, district text, register button and appointment text, and all four
 * forward to onViewClicked. Those four clickable views are also kept here so unbind can detach
 * their listeners. Construction must happen on the UI thread after the layout is inflated, and
 * unbind may run once, clearing the activity's fields and the listeners.
 */
package com.dalvidor.lionshield.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can reach this view and remove its click listener.
   */
  private View tvRegisterGetCodeView;

  private View tvRegisterDistrictView;

  private View btnRegisterView;

  /**
   * The appointment text is bound for its click only and has no matching activity field, so this
   * is the only reference to it here.
   */
  private View tvRegisterAppointmentView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field from the description
    // string when the id is absent or the view has another type. A layout mismatch therefore fails
    // at bind time, not at first use.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    // A view that needs both a field and a click is found once as a plain View, then cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register_getCode, "field 'tvRegisterGetCode' and method 'onViewClicked'");
    target.tvRegisterGetCode = Utils.castView(view, R.id.tv_register_getCode, "field 'tvRegisterGetCode'", TextView.class);
    tvRegisterGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
    // double tap calls onViewClicked once. The handler tells the four sources apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.etRegisterConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_register_confirm_password, "field 'etRegisterConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_district, "field 'tvRegisterDistrict' and method 'onViewClicked'");
    target.tvRegisterDistrict = Utils.castView(view, R.id.tv_register_district, "field 'tvRegisterDistrict'", TextView.class);
    tvRegisterDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterShopName = Utils.findRequiredViewAsType(source, R.id.et_register_shopName, "field 'etRegisterShopName'", EditText.class);
    target.etDetailAdds = Utils.findRequiredViewAsType(source, R.id.et_detailAdds, "field 'etDetailAdds'", EditText.class);
    target.cbRegisterCheck = Utils.findRequiredViewAsType(source, R.id.cb_register_check, "field 'cbRegisterCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbIsHidden = Utils.findRequiredViewAsType(source, R.id.cb_isHidden, "field 'cbIsHidden'", CheckBox.class);
    target.cbIsHidden2 = Utils.findRequiredViewAsType(source, R.id.cb_isHidden2, "field 'cbIsHidden2'", CheckBox.class);
    // Only the listener is attached here, and the description names just the method because no
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_register_appointment, "method 'onViewClicked'");
    tvRegisterAppointmentView = view;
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
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree.
    target.titleLayout = null;
    target.etRegisterName = null;
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvRegisterGetCode = null;
    target.etRegisterPassword = null;
    target.etRegisterConfirmPassword = null;
    target.tvRegisterDistrict = null;
    target.etRegisterShopName = null;
    target.etDetailAdds = null;
    target.cbRegisterCheck = null;
    target.btnRegister = null;
    target.cbIsHidden = null;
    target.cbIsHidden2 = null;

    // Removing each listener cuts the view's link back to the activity through the anonymous
    // listener, and then the local reference is dropped too.
    tvRegisterGetCodeView.setOnClickListener(null);
    tvRegisterGetCodeView = null;
    tvRegisterDistrictView.setOnClickListener(null);
    tvRegisterDistrictView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvRegisterAppointmentView.setOnClickListener(null);
    tvRegisterAppointmentView = null;
  }
}
