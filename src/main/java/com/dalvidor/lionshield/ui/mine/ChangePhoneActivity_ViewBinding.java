/*
 * Binds ChangePhoneActivity's views from a root view into its fields. Clicks on the get-code and
 * confirm views are sent to the same onViewClicked method, and unbind clears all of it. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * layout is set. The two clickable views are kept in fields so unbind can remove their listeners,
 * and unbind may run only once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Get-code view, kept so unbind can detach its click listener.
   */
  private View view7f080243;

  /**
   * Confirm view, kept for the same reason.
   */
  private View view7f080242;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvChangePhonePhone = Utils.findRequiredViewAsType(source, R.id.tv_changePhone_phone, "field 'tvChangePhonePhone'", TextView.class);
    target.etChangePhonePassword = Utils.findRequiredViewAsType(source, R.id.et_changePhone_password, "field 'etChangePhonePassword'", EditText.class);
    target.etChangePhoneNewPhone = Utils.findRequiredViewAsType(source, R.id.et_changePhone_newPhone, "field 'etChangePhoneNewPhone'", EditText.class);
    target.etChangePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_changePhone_code, "field 'etChangePhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changePhone_getCode, "field 'tvChangePhoneGetCode' and method 'onViewClicked'");
    target.tvChangePhoneGetCode = Utils.castView(view, R.id.tv_changePhone_getCode, "field 'tvChangePhoneGetCode'", TextView.class);
    view7f080243 = view;
    // Both listeners pass the clicked view to onViewClicked, and the activity's switch on getId
    // picks the get-code or confirm branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePhone_confirm, "field 'tvChangePhoneConfirm' and method 'onViewClicked'");
    target.tvChangePhoneConfirm = Utils.castView(view, R.id.tv_changePhone_confirm, "field 'tvChangePhoneConfirm'", TextView.class);
    view7f080242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password-visibility check box gets no listener here, because the activity attaches its
    // own in initView.
    target.cbIsHidden = Utils.findRequiredViewAsType(source, R.id.cb_isHidden, "field 'cbIsHidden'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Fails on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvChangePhonePhone = null;
    target.etChangePhonePassword = null;
    target.etChangePhoneNewPhone = null;
    target.etChangePhoneCode = null;
    target.tvChangePhoneGetCode = null;
    target.tvChangePhoneConfirm = null;
    target.cbIsHidden = null;

    // Listeners are removed through the stored views because the target's fields were nulled just
    // above.
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
    view7f080242.setOnClickListener(null);
    view7f080242 = null;
  }
}
