/*
 * Connects the views of an after-sale detail layout to fields of AfterSaleDetailActivity, and
 * sends clicks on three of those views to its onViewClicked method. The constructor looks up each
 * view by resource id under a root view and casts it to the expected type, so a missing or wrongly
 * typed view fails as soon as binding starts. The three clickable views are also kept here, so
 * that unbind can remove their listeners after clearing every bound field. A binding can be
 * unbound only once, and a second call throws.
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
import com.dalvidor.lionshield.widget.HorizontalStepView;
import com.dalvidor.lionshield.widget.TitleLayout;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, and that null is how a repeated unbind
   * is detected.
   */
  private AfterSaleDetailActivity target;

  /**
   * Reference kept only so unbind can remove the click listener from the tv_afterSale_ok view; the
   * two fields below do the same for the refuse and agree views.
   */
  private View view2131296888;

  private View view2131296886;

  private View view2131296887;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.hsvStep = Utils.findRequiredViewAsType(source, R.id.hsv_step, "field 'hsvStep'", HorizontalStepView.class);
    target.tvAfterSaleLinkName = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_linkName, "field 'tvAfterSaleLinkName'", TextView.class);
    target.tvChangeFlag = Utils.findRequiredViewAsType(source, R.id.tv_changeFlag, "field 'tvChangeFlag'", TextView.class);
    // This view is needed both as a field and as a click target, so it is found once as a plain
    // View and then cast. The description string names both uses so a failed lookup reports each
    // of them.
    view = Utils.findRequiredView(source, R.id.tv_afterSale_ok, "field 'tvAfterSaleOk' and method 'onViewClicked'");
    target.tvAfterSaleOk = Utils.castView(view, R.id.tv_afterSale_ok, "field 'tvAfterSaleOk'", TextView.class);
    view2131296888 = view;
    // The listener is debounced, so rapid repeat taps produce fewer calls; the clicked view is
    // passed on, letting onViewClicked tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.llAfterSaleAudit = Utils.findRequiredViewAsType(source, R.id.ll_afterSale_audit, "field 'llAfterSaleAudit'", LinearLayout.class);
    target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    target.tvAfterSaleReason = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_reason, "field 'tvAfterSaleReason'", TextView.class);
    target.tvAfterSaleOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_orderNum, "field 'tvAfterSaleOrderNum'", TextView.class);
    target.tvAfterSaleRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_refundNum, "field 'tvAfterSaleRefundNum'", TextView.class);
    target.tvAfterSaleUserName = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_userName, "field 'tvAfterSaleUserName'", TextView.class);
    target.tvAfterSaleLinkName2 = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_linkName2, "field 'tvAfterSaleLinkName2'", TextView.class);
    target.tvAfterSaleApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_applyTime, "field 'tvAfterSaleApplyTime'", TextView.class);
    target.tvAfterSaleGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_goodsCount, "field 'tvAfterSaleGoodsCount'", TextView.class);
    target.llExchangeGoods = Utils.findRequiredViewAsType(source, R.id.ll_exchange_goods, "field 'llExchangeGoods'", LinearLayout.class);
    target.tvAfterSaleTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_totalPrice, "field 'tvAfterSaleTotalPrice'", TextView.class);
    target.tvAfterSalePaymentPrice = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_paymentPrice, "field 'tvAfterSalePaymentPrice'", TextView.class);
    target.tvAfterSaleAllGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_allGoodsCount, "field 'tvAfterSaleAllGoodsCount'", TextView.class);
    target.llReturnGoods = Utils.findRequiredViewAsType(source, R.id.ll_return_goods, "field 'llReturnGoods'", LinearLayout.class);
    target.ll_electrician_thing = Utils.findRequiredViewAsType(source, R.id.ll_electrician_thing, "field 'll_electrician_thing'", LinearLayout.class);
    target.tvAfterSaleWhichText = Utils.findRequiredViewAsType(source, R.id.tv_afterSale_which_text, "field 'tvAfterSaleWhichText'", TextView.class);
    // The refuse and agree views are only click targets and are never stored on the activity, so
    // only the local reference kept here lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.tv_afterSale_refuse, "method 'onViewClicked'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afterSale_agree, "method 'onViewClicked'");
    view2131296887 = view;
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
    AfterSaleDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit the listener views after they had
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so an exception part way through still leaves the binding
    // marked as cleared.
    this.target = null;

    // Setting each bound field to null stops the activity from holding views after unbind.
    target.titleLayout = null;
    target.hsvStep = null;
    target.tvAfterSaleLinkName = null;
    target.tvChangeFlag = null;
    target.tvAfterSaleOk = null;
    target.rvGoods = null;
    target.rvPics = null;
    target.llAfterSaleAudit = null;
    target.llRefuseReason = null;
    target.tvAfterSaleReason = null;
    target.tvAfterSaleOrderNum = null;
    target.tvAfterSaleRefundNum = null;
    target.tvAfterSaleUserName = null;
    target.tvAfterSaleLinkName2 = null;
    target.tvAfterSaleApplyTime = null;
    target.tvAfterSaleGoodsCount = null;
    target.llExchangeGoods = null;
    target.tvAfterSaleTotalPrice = null;
    target.tvAfterSalePaymentPrice = null;
    target.tvAfterSaleAllGoodsCount = null;
    target.llReturnGoods = null;
    target.ll_electrician_thing = null;
    target.tvAfterSaleWhichText = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity alive; the saved reference is then dropped as well.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
