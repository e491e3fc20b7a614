/*
 * Looks up each view the exchange-or-return screen needs by resource id under a root view, stores
 * it in the matching field of ExchangeOrReturnGoodsActivity, and sends clicks on the reason row
 * and the confirm text to that activity's onViewClicked(View). Binding happens once, in a
 * constructor, and unbind() later clears every field and listener. The one-argument constructor
 * uses the activity window's decor view as the root. The two-argument constructor does the
 * lookups. Each lookup is a required one, so a layout without one of these ids fails while binding
 * rather than leaving a null field.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.MyGridView;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ExchangeOrReturnGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(), which sets it to null and uses that null to reject a second unbind.
   */
  private ExchangeOrReturnGoodsActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind() can still detach
   * their listeners after those fields are nulled.
   */
  private View llExchangeOrReturnGoodsView;

  private View tvExchangeOrReturnConfirmView;

  @UiThread
  public ExchangeOrReturnGoodsActivity_ViewBinding(ExchangeOrReturnGoodsActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeOrReturnGoodsActivity_ViewBinding(final ExchangeOrReturnGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    // The view is fetched untyped first because the same instance is cast into a field, remembered
    // for unbind(), and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_exchange_or_return_goods, "field 'llExchangeOrReturnGoods' and method 'onViewClicked'");
    target.llExchangeOrReturnGoods = Utils.castView(view, R.id.ll_exchange_or_return_goods, "field 'llExchangeOrReturnGoods'", LinearLayout.class);
    llExchangeOrReturnGoodsView = view;
    // The listener refers to the final target parameter, so the view holds the activity until
    // unbind() removes it. Repeated rapid clicks are filtered before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so one handler in the activity can tell the reason row and
        // the confirm button apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_or_return_confirm, "field 'tvExchangeOrReturnConfirm' and method 'onViewClicked'");
    target.tvExchangeOrReturnConfirm = Utils.castView(view, R.id.tv_exchange_or_return_confirm, "field 'tvExchangeOrReturnConfirm'", TextView.class);
    tvExchangeOrReturnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler as the reason row; the argument is what tells the two clicks apart.
        target.onViewClicked(p0);
      }
    });
    target.rvAfterSaleGoods = Utils.findRequiredViewAsType(source, R.id.rv_afterSaleGoods, "field 'rvAfterSaleGoods'", RecyclerView.class);
    target.tvAfterSaleOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_orderNum, "field 'tvAfterSaleOrderNum'", TextView.class);
    target.tvAfterSaleWhichText = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_which_text, "field 'tvAfterSaleWhichText'", TextView.class);
    target.tvAfterSaleGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_goodsCount, "field 'tvAfterSaleGoodsCount'", TextView.class);
    target.llExchangeGoods = Utils.findRequiredViewAsType(source, R.id.ll_exchange_goods, "field 'llExchangeGoods'", LinearLayout.class);
    target.tvAfterSaleTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_totalPrice, "field 'tvAfterSaleTotalPrice'", TextView.class);
    target.tvAfterSalePaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_paymentPrice, "field 'tvAfterSalePaymentPrice'", TextView.class);
    target.tvAfterSaleAllGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_allGoodsCount, "field 'tvAfterSaleAllGoodsCount'", TextView.class);
    target.llReturnGoods = Utils.findRequiredViewAsType(source, R.id.ll_return_goods, "field 'llReturnGoods'", LinearLayout.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeOrReturnGoodsActivity target = this.target;
    // Calling unbind() twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind() call fails at the check above.
    this.target = null;

    target.titleLayout = null;
    target.tvReasonTitle = null;
    target.tvReason = null;
    target.llExchangeOrReturnGoods = null;
    target.tvExchangeOrReturnConfirm = null;
    target.rvAfterSaleGoods = null;
    target.tvAfterSaleOrderNum = null;
    target.tvAfterSaleWhichText = null;
    target.tvAfterSaleGoodsCount = null;
    target.llExchangeGoods = null;
    target.tvAfterSaleTotalPrice = null;
    target.tvAfterSalePaymentPrice = null;
    target.tvAfterSaleAllGoodsCount = null;
    target.llReturnGoods = null;
    target.gvPhoto = null;

    // Removing the listener drops the reference to the activity held by the anonymous listener.
    llExchangeOrReturnGoodsView.setOnClickListener(null);
    llExchangeOrReturnGoodsView = null;
    tvExchangeOrReturnConfirmView.setOnClickListener(null);
    tvExchangeOrReturnConfirmView = null;
  }
}
