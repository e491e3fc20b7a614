/*
 * Binds the reason title, reason list and close text of ExchangeOrReturnGoodsReasonActivity from a
 * root view, and routes close clicks to the activity's no-argument onViewClicked(). unbind() must
 * come after construction and only once.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class ExchangeOrReturnGoodsReasonActivity_ViewBinding implements Unbinder {
  private ExchangeOrReturnGoodsReasonActivity target;

  private View tvCloseView;

  @UiThread
  public ExchangeOrReturnGoodsReasonActivity_ViewBinding(ExchangeOrReturnGoodsReasonActivity target) {
    // Using the decor view searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeOrReturnGoodsReasonActivity_ViewBinding(final ExchangeOrReturnGoodsReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The anonymous listener keeps the activity reachable from the close view until unbind()
    // clears it, and repeat clicks are filtered before doClick.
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
    ExchangeOrReturnGoodsReasonActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReasonTitle = null;
    target.rvReason = null;
    target.tvClose = null;

    // tvCloseView is kept separately because target.tvClose is nulled just above, and this is what
    // lets the listener be detached.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
