/*
 * Connects RetrievePasswordActivity's fields to its layout. The constructor finds each view by id
 * in a source view and assigns it to the activity. Clicks on the get-code text and the retrieve
 * button go through debouncing listeners to onViewClicked. Those two clickable views are kept so
 * unbind can remove their listeners, and unbind may run only once, clearing every assigned field.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, and a null value marks the bindings as already cleared.
   */
  private RetrievePasswordActivity target;

  private View tvRetrieveGetCodeView;

  private View btnRetrieveView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Binds against the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the required lookup throw IllegalStateException naming
    // the field from the description, so layout and fields must match.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.etRetrievePhone = Utils.findRequiredViewAsType(source, R.id.et_retrieve_phone, "field 'etRetrievePhone'", EditText.class);
    target.etRetrieveCode = Utils.findRequiredViewAsType(source, R.id.et_retrieve_code, "field 'etRetrieveCode'", EditText.class);
    // Found once as a View, cast to TextView for the field, and kept for unbind. The listener is
    // set on the same instance.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_getCode, "field 'tvRetrieveGetCode' and method 'onViewClicked'");
    target.tvRetrieveGetCode = Utils.castView(view, R.id.tv_retrieve_getCode, "field 'tvRetrieveGetCode'", TextView.class);
    tvRetrieveGetCodeView = view;
    // The debouncing listener ignores a repeat tap before it re-enables, so a double tap sends one
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRetrievePassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_password, "field 'etRetrievePassword'", EditText.class);
    target.etRetrieveConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_confirm_password, "field 'etRetrieveConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve, "field 'btnRetrieve' and method 'onViewClicked'");
    target.btnRetrieve = Utils.castView(view, R.id.btn_retrieve, "field 'btnRetrieve'", Button.class);
    btnRetrieveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get fields only, and the activity's initView attaches their listeners.
    target.cbIsHidden = Utils.findRequiredViewAsType(source, R.id.cb_isHidden, "field 'cbIsHidden'", CheckBox.class);
    target.cbIsHidden2 = Utils.findRequiredViewAsType(source, R.id.cb_isHidden2, "field 'cbIsHidden2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etRetrievePhone = null;
    target.etRetrieveCode = null;
    target.tvRetrieveGetCode = null;
    target.etRetrievePassword = null;
    target.etRetrieveConfirmPassword = null;
    target.btnRetrieve = null;
    target.cbIsHidden = null;
    target.cbIsHidden2 = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous
    // listeners.
    tvRetrieveGetCodeView.setOnClickListener(null);
    tvRetrieveGetCodeView = null;
    btnRetrieveView.setOnClickListener(null);
    btnRetrieveView = null;
  }
}
