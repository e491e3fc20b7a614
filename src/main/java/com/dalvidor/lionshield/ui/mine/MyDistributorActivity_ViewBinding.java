/*
 * Connects MyDistributorActivity's annotated fields to views found by id and routes clicks on the
 * search button to onViewClicked. All lookups and the listener are set up in the constructor;
 * unbind nulls the fields and detaches the listener. A second unbind throws IllegalStateException
 * because target is already null.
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

public class MyDistributorActivity_ViewBinding implements Unbinder {
    private MyDistributorActivity target;

    /**
     * The search button is kept so unbind can remove its listener.
     */
    private View view7f080262;

    @UiThread
    public MyDistributorActivity_ViewBinding(MyDistributorActivity target) {
        // Binds against the decor view, so the whole activity window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDistributorActivity_ViewBinding(final MyDistributorActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.etDistributor = Utils.findRequiredViewAsType(source, R.id.et_distributor, "field 'etDistributor'", EditText.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.tv_distributor_search, "field 'tvDistributorSearch' and method 'onViewClicked'");
        target.tvDistributorSearch = Utils.castView(view, R.id.tv_distributor_search, "field 'tvDistributorSearch'", TextView.class);
        view7f080262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not forwarded.
                target.onViewClicked();
            }
        });
        target.rvDistributor = Utils.findRequiredViewAsType(source, R.id.rv_distributor, "field 'rvDistributor'", RecyclerView.class);
        target.srlDistributor = Utils.findRequiredViewAsType(source, R.id.srl_distributor, "field 'srlDistributor'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDistributorActivity target = this.target;
        // The null target shows this binding was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.etDistributor = null;
        target.tvDistributorSearch = null;
        target.rvDistributor = null;
        target.srlDistributor = null;

        // Detaching the listener releases the anonymous class that holds the activity.
        view7f080262.setOnClickListener(null);
        view7f080262 = null;
    }
}
