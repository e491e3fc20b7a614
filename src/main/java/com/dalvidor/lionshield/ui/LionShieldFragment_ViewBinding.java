/*
 * Connects LionShieldFragment's banner and rvHomeIcon fields to their views in the inflated
 * layout, and sets both back to null on unbind.
 */
package com.dalvidor.lionshield.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.youth.banner.Banner;

public class LionShieldFragment_ViewBinding implements Unbinder {
  private LionShieldFragment target;

  @UiThread
  public LionShieldFragment_ViewBinding(LionShieldFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, and names
    // the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvHomeIcon = Utils.findRequiredViewAsType(source, R.id.rv_homeIcon, "field 'rvHomeIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LionShieldFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvHomeIcon = null;
  }
}
