/*
 * Binds the install subsidy screen's title bar, three amount labels, WeChat and Alipay withdraw
 * buttons, record list and refresh layout into InstallGrantActivity's fields. It routes taps on
 * both withdraw buttons to onViewClicked(View), where the id picks the channel. unbind() nulls
 * every field and detaches the two listeners, and it may be called only once.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class InstallGrantActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value means the bindings were already released.
     */
    private InstallGrantActivity target;

    /**
     * The two clickable views are held here so unbind() can still reach them after the activity's
     * fields are nulled.
     */
    private View tvWithdrawWeChatView;
    private View tvWithdrawAliPayView;

    @UiThread
    public InstallGrantActivity_ViewBinding(InstallGrantActivity target) {
        // Views are searched from the decor view, so this form is only usable after the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallGrantActivity_ViewBinding(final InstallGrantActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with its description if the id is missing or the view has a different
        // type, so layout errors show up at bind time.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
        target.tvFutureWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_future_withdraw, "field 'tvFutureWithdraw'", TextView.class);
        target.tvHistoryWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_history_withdraw, "field 'tvHistoryWithdraw'", TextView.class);
        // The view is looked up once and used both for the field and for the listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_weChat, "field 'tvWithdrawWeChat' and method 'onViewClicked'");
        target.tvWithdrawWeChat = Utils.castView(view, R.id.tv_withdraw_weChat, "field 'tvWithdrawWeChat'", TextView.class);
        tvWithdrawWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets onViewClicked tell WeChat from Alipay by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_aliPay, "field 'tvWithdrawAliPay' and method 'onViewClicked'");
        target.tvWithdrawAliPay = Utils.castView(view, R.id.tv_withdraw_aliPay, "field 'tvWithdrawAliPay'", TextView.class);
        tvWithdrawAliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and refresh layout are bound last; they have no click handlers, so only their
        // fields are set.
        target.rvInstallGrant = Utils.findRequiredViewAsType(source, R.id.rv_installGrant, "field 'rvInstallGrant'", RecyclerView.class);
        target.srlInstallGrant = Utils.findRequiredViewAsType(source, R.id.srl_installGrant, "field 'srlInstallGrant'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallGrantActivity target = this.target;
        // Calling unbind() twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvCanWithdraw = null;
        target.tvFutureWithdraw = null;
        target.tvHistoryWithdraw = null;
        target.tvWithdrawWeChat = null;
        target.tvWithdrawAliPay = null;
        target.rvInstallGrant = null;
        target.srlInstallGrant = null;

        // Removing the listeners releases the anonymous classes that hold the activity.
        tvWithdrawWeChatView.setOnClickListener(null);
        tvWithdrawWeChatView = null;
        tvWithdrawAliPayView.setOnClickListener(null);
        tvWithdrawAliPayView = null;
    }
}
