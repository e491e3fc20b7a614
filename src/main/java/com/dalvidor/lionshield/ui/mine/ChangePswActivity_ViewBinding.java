/*
 * Binds the password-change screen's views into the fields of a ChangePswActivity and routes
 * clicks on the get-code and confirm text views to its one onViewClicked method. The constructor
 * looks up each view from a root view and fails if one is missing or has the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners. unbind clears every bound field
 * and the target, so it can run only once, and a second call throws.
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

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  /**
   * Kept only so unbind can remove the listener on the get-code view; the field below does the
   * same for the confirm view.
   */
  private View view2131231302;

  private View view2131231301;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvChangePswPhone = Utils.findRequiredViewAsType(source, R.id.tv_changePsw_phone, "field 'tvChangePswPhone'", TextView.class);
    target.etChangePswCode = Utils.findRequiredViewAsType(source, R.id.et_changePsw_code, "field 'etChangePswCode'", EditText.class);
    // The get-code view is bound to a field and also given a click handler, so it is found once as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_changePsw_getCode, "field 'tvChangePswGetCode' and method 'onViewClicked'");
    target.tvChangePswGetCode = Utils.castView(view, R.id.tv_changePsw_getCode, "field 'tvChangePswGetCode'", TextView.class);
    view2131231302 = view;
    // Both clickable views share onViewClicked, which must tell them apart by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChangePswPassword = Utils.findRequiredViewAsType(source, R.id.et_changePsw_password, "field 'etChangePswPassword'", EditText.class);
    target.etChangePswConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_changePsw_confirm_password, "field 'etChangePswConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changePsw_confirm, "field 'tvChangePswConfirm' and method 'onViewClicked'");
    target.tvChangePswConfirm = Utils.castView(view, R.id.tv_changePsw_confirm, "field 'tvChangePswConfirm'", TextView.class);
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbIsHidden = Utils.findRequiredViewAsType(source, R.id.cb_isHidden, "field 'cbIsHidden'", CheckBox.class);
    target.cbIsHidden2 = Utils.findRequiredViewAsType(source, R.id.cb_isHidden2, "field 'cbIsHidden2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswActivity target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvChangePswPhone = null;
    target.etChangePswCode = null;
    target.tvChangePswGetCode = null;
    target.etChangePswPassword = null;
    target.etChangePswConfirmPassword = null;
    target.tvChangePswConfirm = null;
    target.cbIsHidden = null;
    target.cbIsHidden2 = null;

    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
  }
}
