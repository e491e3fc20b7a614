/*
 * Binds the red packet screen's open button, amount label, amount row, OK button and background
 * into GetRedPacketActivity's fields. It sends taps on the open button, the OK button and the
 * cancel icon to the same onViewClicked(View), which switches on the view id. unbind() clears the
 * fields and detaches all three listeners, and it may be called only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;

public class GetRedPacketActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses it as the marker for released
     * bindings.
     */
    private GetRedPacketActivity target;

    /**
     * Clickable views are stored separately because unbind() nulls the activity's fields but still
     * has to remove these listeners.
     */
    private View tvOpenRedPacketView;
    private View tvOkView;
    private View ivCancelView;

    @UiThread
    public GetRedPacketActivity_ViewBinding(GetRedPacketActivity target) {
        // Lookups start at the window's decor view, so the content layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetRedPacketActivity_ViewBinding(final GetRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws with this description if the view is missing, which turns a layout
        // mismatch into an immediate error.
        view = Utils.findRequiredView(source, R.id.tv_openRedPacket, "field 'tvOpenRedPacket' and method 'onViewClicked'");
        target.tvOpenRedPacket = Utils.castView(view, R.id.tv_openRedPacket, "field 'tvOpenRedPacket'", TextView.class);
        tvOpenRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through, so onViewClicked's switch on getId() picks
                // the action.
                target.onViewClicked(p0);
            }
        });
        target.tvRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_redPacketMoney, "field 'tvRedPacketMoney'", TextView.class);
        target.llRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.ll_redPacket_money, "field 'llRedPacketMoney'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
        // The cancel icon has no activity field, only the click method, so just its view is saved
        // for unbind().
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        ivCancelView = view;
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
        GetRedPacketActivity target = this.target;
        // A repeated unbind() throws instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenRedPacket = null;
        target.tvRedPacketMoney = null;
        target.llRedPacketMoney = null;
        target.tvOk = null;
        target.llBg = null;

        // All three listeners are removed so none of them keeps the activity reachable through its
        // anonymous class.
        tvOpenRedPacketView.setOnClickListener(null);
        tvOpenRedPacketView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
