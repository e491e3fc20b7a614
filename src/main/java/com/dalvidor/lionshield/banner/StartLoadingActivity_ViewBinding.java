/*
 * Binds the splash screen's welcome image and ad pager to the activity's fields by view id, in the
 * ButterKnife style. The constructor looks both views up in the given root and assigns them.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.dalvidor.lionshield.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class StartLoadingActivity_ViewBinding implements Unbinder {
  private StartLoadingActivity target;

  @UiThread
  public StartLoadingActivity_ViewBinding(StartLoadingActivity target) {
    // This uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLoadingActivity_ViewBinding(StartLoadingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or has the wrong type.
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.vpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vpAd'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartLoadingActivity target = this.target;
    // The target is cleared first, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.vpAd = null;
  }
}
