/*
 * Binds the QR activity's title, image and save button fields from a root view and connects the
 * button's click to onViewClicked. unbind clears those fields and the listener so the activity can
 * be released, and it may run only once per binding.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  private View tvSaveQrCodeView;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.ivMyQrCode = Utils.findRequiredViewAsType(source, R.id.iv_my_qrCode, "field 'ivMyQrCode'", ImageView.class);
    // One lookup serves both the field and the click handler; findRequiredView fails at bind time
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_save_qrCode, "field 'tvSaveQrCode' and method 'onViewClicked'");
    target.tvSaveQrCode = Utils.castView(view, R.id.tv_save_qrCode, "field 'tvSaveQrCode'", TextView.class);
    tvSaveQrCodeView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
    // permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.ivMyQrCode = null;
    target.tvSaveQrCode = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    tvSaveQrCodeView.setOnClickListener(null);
    tvSaveQrCodeView = null;
  }
}
