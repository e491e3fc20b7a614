/*
 * Looks up the TabLayout and ViewPager in source and writes them into the fragment's tab and vp
 * fields. On unbind it clears the stored fragment first, then both fields.
 */
package com.dalvidor.lionshield.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

/**
 * Binds the series tab strip and its pager; unbind() clears them and may run only once.
 */
public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  /**
   * Throws IllegalStateException if either id is missing from source or the found view has another
   * type; when vp fails, tab is already set.
   */
  @UiThread
  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
