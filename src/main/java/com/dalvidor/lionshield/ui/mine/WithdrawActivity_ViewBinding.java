/*
 * Connects WithdrawActivity's annotated fields to views in its layout and wires the bind row and
 * the confirm button to onViewClicked. The constructor looks up each view by id with ButterKnife's
 * Utils, which throws if a required view is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears every field and listener and
 * refuses a second call.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View llBindWeChatView;

  private View tvWithdrawConfirmView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the exception message when a lookup fails.
    target.tvWeChatNumber = Utils.findRequiredViewAsType(source, R.id.tv_weChat_Number, "field 'tvWeChatNumber'", TextView.class);
    // For clickable views, the lookup and the cast are done separately so the raw view can be kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_bind_weChat, "field 'llBindWeChat' and method 'onViewClicked'");
    target.llBindWeChat = Utils.castView(view, R.id.ll_bind_weChat, "field 'llBindWeChat'", LinearLayout.class);
    llBindWeChatView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAliPayName = Utils.findRequiredViewAsType(source, R.id.et_aliPay_Name, "field 'etAliPayName'", EditText.class);
    target.llAliPayName = Utils.findRequiredViewAsType(source, R.id.ll_aliPay_name, "field 'llAliPayName'", LinearLayout.class);
    target.etAliPayNumber = Utils.findRequiredViewAsType(source, R.id.et_aliPay_Number, "field 'etAliPayNumber'", EditText.class);
    target.llAliPayNumber = Utils.findRequiredViewAsType(source, R.id.ll_aliPay_number, "field 'llAliPayNumber'", LinearLayout.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_money, "field 'tvCanWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'tvWithdrawConfirm' and method 'onViewClicked'");
    target.tvWithdrawConfirm = Utils.castView(view, R.id.tv_withdraw_confirm, "field 'tvWithdrawConfirm'", TextView.class);
    tvWithdrawConfirmView = view;
    // Forwards the same way as the bind row, so both listeners share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWhich = Utils.findRequiredViewAsType(source, R.id.tv_which, "field 'tvWhich'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeChatNumber = null;
    target.llBindWeChat = null;
    target.etAliPayName = null;
    target.llAliPayName = null;
    target.etAliPayNumber = null;
    target.llAliPayNumber = null;
    target.tvWithdrawMoney = null;
    target.tvCanWithdrawMoney = null;
    target.tvWithdrawConfirm = null;
    target.tvWhich = null;
    target.titleLayout = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    llBindWeChatView.setOnClickListener(null);
    llBindWeChatView = null;
    tvWithdrawConfirmView.setOnClickListener(null);
    tvWithdrawConfirmView = null;
  }
}
