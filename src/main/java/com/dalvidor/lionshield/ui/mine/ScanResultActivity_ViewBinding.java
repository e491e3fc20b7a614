/*
 * Connects a ScanResultActivity to the views in its window. The constructor finds each required
 * view, stores it in the matching activity field, and gives four text views debounced click
 * listeners that all call the activity's single onViewClicked handler. Those four views are also
 * kept in this object's own fields so that unbind can detach their listeners later. Binding must
 * happen after the activity's layout is set, and unbind may run only once; a second call throws
 * because target is already null.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.TitleLayout;

public class ScanResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which also marks this binding as already
     * cleared.
     */
    private ScanResultActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the same holds for the next three
     * fields.
     */
    private View view2131231347;

    private View view2131231346;

    private View view2131231343;

    private View view2131231344;

    @UiThread
    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        // Searches from the window's decor view, so a view with a matching id anywhere in the
        // activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type, so a layout that drops or changes one of these views fails here
        // at bind time instead of at first use.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rcScanResultUser = Utils.findRequiredViewAsType(source, R.id.rc_scan_result_user, "field 'rcScanResultUser'", RactCornerImg.class);
        target.tvScanResultPhone = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_phone, "field 'tvScanResultPhone'", TextView.class);
        target.tvScanResultName = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_name, "field 'tvScanResultName'", TextView.class);
        target.tvScanResultAddress = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_address, "field 'tvScanResultAddress'", TextView.class);
        // The local view is reused for each clickable view in four steps: find it, cast it into
        // the activity field, remember it for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_scan_result_invite_electrician, "field 'tvScanResultInviteElectrician' and method 'onViewClicked'");
        target.tvScanResultInviteElectrician = Utils.castView(view, R.id.tv_scan_result_invite_electrician, "field 'tvScanResultInviteElectrician'", TextView.class);
        view2131231347 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // double tap calls onViewClicked only once; the activity tells the four views apart by the
        // id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_result_invite_distributor, "field 'tvScanResultInviteDistributor' and method 'onViewClicked'");
        target.tvScanResultInviteDistributor = Utils.castView(view, R.id.tv_scan_result_invite_distributor, "field 'tvScanResultInviteDistributor'", TextView.class);
        view2131231346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_result_distributor, "field 'tvScanResultDistributor' and method 'onViewClicked'");
        target.tvScanResultDistributor = Utils.castView(view, R.id.tv_scan_result_distributor, "field 'tvScanResultDistributor'", TextView.class);
        view2131231343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_result_become_electrician, "field 'tvScanResultBecomeElectrician' and method 'onViewClicked'");
        target.tvScanResultBecomeElectrician = Utils.castView(view, R.id.tv_scan_result_become_electrician, "field 'tvScanResultBecomeElectrician'", TextView.class);
        view2131231344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This layout gets no listener, so it is not kept here and unbind only clears the
        // activity's field.
        target.llScanResultDistributorAndElectrician = Utils.findRequiredViewAsType(source, R.id.ll_scan_result_distributor_and_electrician, "field 'llScanResultDistributorAndElectrician'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is read and set to null before anything else, so a second unbind throws instead
        // of clearing fields a second time.
        ScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity must not use these fields, because each one is null until
        // a new binding is made.
        target.titleLayout = null;
        target.rcScanResultUser = null;
        target.tvScanResultPhone = null;
        target.tvScanResultName = null;
        target.tvScanResultAddress = null;
        target.tvScanResultInviteElectrician = null;
        target.tvScanResultInviteDistributor = null;
        target.tvScanResultDistributor = null;
        target.tvScanResultBecomeElectrician = null;
        target.llScanResultDistributorAndElectrician = null;

        // Removing the listeners stops later taps from reaching an activity whose view fields are
        // now null.
        view2131231347.setOnClickListener(null);
        view2131231347 = null;
        view2131231346.setOnClickListener(null);
        view2131231346 = null;
        view2131231343.setOnClickListener(null);
        view2131231343 = null;
        view2131231344.setOnClickListener(null);
        view2131231344 = null;
    }
}
