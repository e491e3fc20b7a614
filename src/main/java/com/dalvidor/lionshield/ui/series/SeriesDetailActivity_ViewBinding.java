/*
 * Assigns the views of SeriesDetailActivity to its fields by id using ButterKnife's Utils lookups,
 * and routes clicks on the series-order text view to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. unbind reverses the wiring once, nulling the fields and detaching the click
 * listener.
 */
package com.dalvidor.lionshield.ui.series;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class SeriesDetailActivity_ViewBinding implements Unbinder {
  private SeriesDetailActivity target;

  /**
   * Kept so unbind can still reach the clickable view to remove its listener after the target's
   * own field has been nulled.
   */
  private View seriesOrderView;

  @UiThread
  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDetailActivity_ViewBinding(final SeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_series_order, "field 'tvSeriesOrder' and method 'onViewClicked'");
    target.tvSeriesOrder = Utils.castView(view, R.id.tv_series_order, "field 'tvSeriesOrder'", TextView.class);
    seriesOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDetailActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvSeriesOrder = null;
    target.tvContent = null;

    seriesOrderView.setOnClickListener(null);
    seriesOrderView = null;
  }
}
