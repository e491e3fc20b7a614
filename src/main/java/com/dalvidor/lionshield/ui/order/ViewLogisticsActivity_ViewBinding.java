/*
 * Connects ViewLogisticsActivity to its layout. The constructor finds each required view under the
 * root, assigns it to the activity's matching field, and sends clicks on the copy view to
 * onViewClicked through DebouncingOnClickListener. unbind clears every field it set, detaches that
 * one listener, and may be called only once.
 */
package com.dalvidor.lionshield.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  private ViewLogisticsActivity target;

  private View tvClipBoardView;

  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
    // Without an explicit root, the window's decor view is searched, so this must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLogisticsActivity_ViewBinding(final ViewLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    // The copy view is both a field and a click target, so it is looked up once. It is then cast
    // to TextView for the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.tv_clipBoard, "field 'tv_clipBoard' and method 'onViewClicked'");
    target.tv_clipBoard = Utils.castView(view, R.id.tv_clipBoard, "field 'tv_clipBoard'", TextView.class);
    tvClipBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tv_shippingName, "field 'tvShippingName'", TextView.class);
    target.tvLogisticCode = Utils.findRequiredViewAsType(source, R.id.tv_LogisticCode, "field 'tvLogisticCode'", TextView.class);
    target.tvLogisticPhone = Utils.findRequiredViewAsType(source, R.id.tv_LogisticPhone, "field 'tvLogisticPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    // Because target is cleared just below, a repeated call fails here instead of nulling the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvLogistics = null;
    target.tv_clipBoard = null;
    target.tvState = null;
    target.tvShippingName = null;
    target.tvLogisticCode = null;
    target.tvLogisticPhone = null;

    // Detaching the listener keeps a late click from reaching the unbound activity.
    tvClipBoardView.setOnClickListener(null);
    tvClipBoardView = null;
  }
}
