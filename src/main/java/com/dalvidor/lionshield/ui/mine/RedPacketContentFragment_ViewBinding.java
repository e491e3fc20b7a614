/*
 * Connects RedPacketContentFragment's swipe-refresh and list fields to views looked up by id under
 * the given root. Binding fails if either view is missing or has another type, and unbind sets
 * both fields back to null.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class RedPacketContentFragment_ViewBinding implements Unbinder {
  private RedPacketContentFragment target;

  @UiThread
  public RedPacketContentFragment_ViewBinding(RedPacketContentFragment target, View source) {
    this.target = target;

    target.srlRedPacketContent = Utils.findRequiredViewAsType(source, R.id.srl_redPacketContent, "field 'srlRedPacketContent'", SwipeRefreshLayout.class);
    target.rvRedPacketContent = Utils.findRequiredViewAsType(source, R.id.rv_redPacketContent, "field 'rvRedPacketContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketContentFragment target = this.target;
    // Unbinding twice throws, since target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRedPacketContent = null;
    target.rvRedPacketContent = null;
  }
}
