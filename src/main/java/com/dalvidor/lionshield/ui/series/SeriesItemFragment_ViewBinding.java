/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout fields by looking up their ids in the
 * given root view. unbind nulls both fields and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.dalvidor.lionshield.ui.series;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class SeriesItemFragment_ViewBinding implements Unbinder {
  private SeriesItemFragment target;

  /**
   * Both views are required, so a missing id fails here rather than later through a null field.
   */
  @UiThread
  public SeriesItemFragment_ViewBinding(SeriesItemFragment target, View source) {
    this.target = target;

    target.rvSeries = Utils.findRequiredViewAsType(source, R.id.rv_series, "field 'rvSeries'", RecyclerView.class);
    target.srlSeries = Utils.findRequiredViewAsType(source, R.id.srl_series, "field 'srlSeries'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSeries = null;
    target.srlSeries = null;
  }
}
