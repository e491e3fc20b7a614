/*
 * Binds AfterSaleApplyActivity's title bar and its three option rows, and sends clicks on those
 * rows to onViewClicked through debouncing listeners. Each clickable row is also kept in a field
 * of this binder, so unbind can detach its listener after clearing the activity's fields. Required
 * lookups fail at bind time if an id is missing or a view has the wrong type.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AfterSaleApplyActivity_ViewBinding implements Unbinder {
  private AfterSaleApplyActivity target;

  /**
   * Kept only so unbind can remove this row's click listener after the activity's own field has
   * been nulled.
   */
  private View llReturnGoodsView;

  private View llExchangeGoodsView;

  private View llAfterSaleInstructionsView;

  @UiThread
  public AfterSaleApplyActivity_ViewBinding(AfterSaleApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleApplyActivity_ViewBinding(final AfterSaleApplyActivity target, View source) {
    this.target = target;

    // One local variable is reused for each row: the view is found once, cast to LinearLayout for
    // the field, stored for unbind, and then given its listener.
    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_return_goods, "field 'llReturnGoods' and method 'onViewClicked'");
    target.llReturnGoods = Utils.castView(view, R.id.ll_return_goods, "field 'llReturnGoods'", LinearLayout.class);
    llReturnGoodsView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until its posted
    // re-enable runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_goods, "field 'llExchangeGoods' and method 'onViewClicked'");
    target.llExchangeGoods = Utils.castView(view, R.id.ll_exchange_goods, "field 'llExchangeGoods'", LinearLayout.class);
    llExchangeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_after_sale_instructions, "field 'llAfterSaleInstructions' and method 'onViewClicked'");
    target.llAfterSaleInstructions = Utils.castView(view, R.id.ll_after_sale_instructions, "field 'llAfterSaleInstructions'", LinearLayout.class);
    llAfterSaleInstructionsView = view;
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
    AfterSaleApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.llReturnGoods = null;
    target.llExchangeGoods = null;
    target.llAfterSaleInstructions = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping a reference to it.
    llReturnGoodsView.setOnClickListener(null);
    llReturnGoodsView = null;
    llExchangeGoodsView.setOnClickListener(null);
    llExchangeGoodsView = null;
    llAfterSaleInstructionsView.setOnClickListener(null);
    llAfterSaleInstructionsView = null;
  }
}
