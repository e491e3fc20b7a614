/*
 * Binds the title bar of ElectricianSettlementActivity and attaches one click listener to each of
 * its three menu rows, all forwarding to onViewClicked. Each row view is kept in its own field
 * only so unbind can remove the listener, and the rows are never assigned to the activity. The
 * one-argument constructor searches the window's decor view. unbind clears the title field and
 * target, and a second call throws.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ElectricianSettlementActivity_ViewBinding implements Unbinder {
  private ElectricianSettlementActivity target;

  private View view2131230955;

  private View view2131230957;

  private View view2131230963;

  @UiThread
  public ElectricianSettlementActivity_ViewBinding(ElectricianSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricianSettlementActivity_ViewBinding(final ElectricianSettlementActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // Each lookup fails at bind time if the layout lacks the row id, so the layout must contain
    // all three rows.
    view = Utils.findRequiredView(source, R.id.ll_mine_install_grant, "method 'onViewClicked'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_redPacket, "method 'onViewClicked'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_electrician_join_money, "method 'onViewClicked'");
    view2131230955 = view;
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
    ElectricianSettlementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any later unbind throw rather than remove the
    // listeners again.
    this.target = null;

    target.titleLayout = null;

    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
