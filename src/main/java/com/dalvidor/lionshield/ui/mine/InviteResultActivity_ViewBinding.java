/*
 * Binds the invite-result screen's views to fields on InviteResultActivity and sends clicks on the
 * confirm and pay-join-money views to its onViewClicked(View) handler. The constructor looks up
 * each view by id under a root view and assigns it to the matching activity field. It also keeps
 * the two clickable views in its own fields so that unbind can later detach their listeners.
 * unbind may run only once, and afterwards every view field on the activity is null.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

public class InviteResultActivity_ViewBinding implements Unbinder {
    private InviteResultActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity's own field for this view is
     * nulled separately.
     */
    private View tvInviteResultOkView;
    private View tvPayJoinMoneyView;

    @UiThread
    public InviteResultActivity_ViewBinding(InviteResultActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteResultActivity_ViewBinding(InviteResultActivity target, View source) {
        // Stored so unbind can reach the activity later, and nulled there to mark the bindings as
        // cleared.
        this.target = target;

        View view;
        // ButterKnife throws at bind time if a required view is missing or is not of the requested
        // type, so layout and fields must stay in step.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvInviteResultTips1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_result_tips1, "field 'tvInviteResultTips1'", TextView.class);
        target.tvInviteResultTips2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_result_tips2, "field 'tvInviteResultTips2'", TextView.class);
        target.rcInviteResultUser = Utils.findRequiredViewAsType(source, R.id.rc_invite_result_user, "field 'rcInviteResultUser'", RactCornerImg.class);
        target.tvInviteResultPhone = Utils.findRequiredViewAsType(source, R.id.tv_invite_result_phone, "field 'tvInviteResultPhone'", TextView.class);
        target.tvInviteResultName = Utils.findRequiredViewAsType(source, R.id.tv_invite_result_name, "field 'tvInviteResultName'", TextView.class);
        target.tvInviteResultAddress = Utils.findRequiredViewAsType(source, R.id.tv_invite_result_address, "field 'tvInviteResultAddress'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also given a listener; the description names both bindings for the error message.
        view = Utils.findRequiredView(source, R.id.tv_invite_result_ok, "field 'tvInviteResultOk' and method 'onViewClicked'");
        target.tvInviteResultOk = Utils.castView(view, R.id.tv_invite_result_ok, "field 'tvInviteResultOk'", TextView.class);
        tvInviteResultOkView = view;
        // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
        // runs onViewClicked once; both views share that handler, which must tell them apart by
        // the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_join_money, "field 'tvPayJoinMoney' and method 'onViewClicked'");
        target.tvPayJoinMoney = Utils.castView(view, R.id.tv_pay_join_money, "field 'tvPayJoinMoney'", TextView.class);
        tvPayJoinMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteResultActivity target = this.target;
        // A second unbind fails fast here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvInviteResultTips1 = null;
        target.tvInviteResultTips2 = null;
        target.rcInviteResultUser = null;
        target.tvInviteResultPhone = null;
        target.tvInviteResultName = null;
        target.tvInviteResultAddress = null;
        target.tvInviteResultOk = null;
        target.tvPayJoinMoney = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        tvInviteResultOkView.setOnClickListener(null);
        tvInviteResultOkView = null;
        tvPayJoinMoneyView.setOnClickListener(null);
        tvPayJoinMoneyView = null;
    }
}
