/*
 * Connects MyElectricianActivity's annotated fields to views found by id and forwards
 * search-button clicks to its onViewClicked. The constructor performs every lookup and attaches
 * the listener; unbind nulls those fields and detaches it. Calling unbind twice throws
 * IllegalStateException, since the first call clears target.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class MyElectricianActivity_ViewBinding implements Unbinder {
    private MyElectricianActivity target;

    /**
     * The search button is kept so unbind can remove its click listener.
     */
    private View view7f080270;

    @UiThread
    public MyElectricianActivity_ViewBinding(MyElectricianActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyElectricianActivity_ViewBinding(final MyElectricianActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.etElectrician = Utils.findRequiredViewAsType(source, R.id.et_electrician, "field 'etElectrician'", EditText.class);
        // One lookup is shared by the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_electrician_search, "field 'tvElectricianSearch' and method 'onViewClicked'");
        target.tvElectricianSearch = Utils.castView(view, R.id.tv_electrician_search, "field 'tvElectricianSearch'", TextView.class);
        view7f080270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed, because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        target.rvElectrician = Utils.findRequiredViewAsType(source, R.id.rv_electrician, "field 'rvElectrician'", RecyclerView.class);
        target.srlElectrician = Utils.findRequiredViewAsType(source, R.id.srl_electrician, "field 'srlElectrician'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyElectricianActivity target = this.target;
        // The null target marks a binding that has already been cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.etElectrician = null;
        target.tvElectricianSearch = null;
        target.rvElectrician = null;
        target.srlElectrician = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view7f080270.setOnClickListener(null);
        view7f080270 = null;
    }
}
