/*
 * Binds the reason input and confirm text of RefuseReasonActivity from a root view, and sends
 * confirm clicks to the activity's onViewClicked(). unbind() clears both fields, detaches the
 * listener, and throws if called again.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class RefuseReasonActivity_ViewBinding implements Unbinder {
  private RefuseReasonActivity target;

  private View tvConfirmView;

  @UiThread
  public RefuseReasonActivity_ViewBinding(RefuseReasonActivity target) {
    // The decor view is the window's root, so lookups cover the activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseReasonActivity_ViewBinding(final RefuseReasonActivity target, View source) {
    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // Clicks arrive here after rapid repeats are filtered. The listener holds the activity until
    // unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefuseReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvConfirm = null;

    // Uses the kept view reference, since target.tvConfirm was already nulled above.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
