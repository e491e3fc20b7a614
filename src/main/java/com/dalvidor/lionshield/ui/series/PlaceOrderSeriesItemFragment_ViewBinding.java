/*
 * Connects PlaceOrderSeriesItemFragment to its inflated view by finding the required RecyclerView
 * under the given root and storing it in rvPlaceSeries. unbind sets that field back to null and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalvidor.lionshield.ui.series;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class PlaceOrderSeriesItemFragment_ViewBinding implements Unbinder {
  private PlaceOrderSeriesItemFragment target;

  @UiThread
  public PlaceOrderSeriesItemFragment_ViewBinding(PlaceOrderSeriesItemFragment target,
      View source) {
    this.target = target;

    target.rvPlaceSeries = Utils.findRequiredViewAsType(source, R.id.rv_placeSeries, "field 'rvPlaceSeries'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderSeriesItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaceSeries = null;
  }
}
