/*
 * Binds SaleStarActivity's view fields and connects the five radio buttons' check-change events to
 * its onRadioCheck method. For each button, the constructor finds the required view, casts it to
 * RadioButton for the activity's field, keeps the raw view in a private field of its own, and
 * installs a listener that forwards the button and its checked state. The three remaining views
 * are plain lookups with no listener. unbind first nulls the activity's fields, then removes each
 * listener through the views kept here. Removal therefore does not depend on the activity fields
 * that were just cleared. Calling unbind a second time throws.
 */
package com.dalvidor.lionshield.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class SaleStarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared.
     */
    private SaleStarActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach the buttons after those
     * fields are nulled.
     */
    private View rbTodayStarView;
    private View rbMonthStarView;
    private View rbElectricianView;
    private View rbDistributorView;
    private View rbAgentView;

    @UiThread
    public SaleStarActivity_ViewBinding(SaleStarActivity target) {
        // Searches the whole window through the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaleStarActivity_ViewBinding(final SaleStarActivity target, View source) {
        this.target = target;

        // Reused for each button: holds the found view while it is cast, stored and given a
        // listener.
        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        // The error text names both the field and the method, so a missing id reports both of its
        // uses.
        view = Utils.findRequiredView(source, R.id.rb_todayStar, "field 'rbTodayStar' and method 'onRadioCheck'");
        target.rbTodayStar = Utils.castView(view, R.id.rb_todayStar, "field 'rbTodayStar'", RadioButton.class);
        rbTodayStarView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // Same pattern as the today button. Month events reach the same onRadioCheck, which tells
        // buttons apart by id.
        view = Utils.findRequiredView(source, R.id.rb_monthStar, "field 'rbMonthStar' and method 'onRadioCheck'");
        target.rbMonthStar = Utils.castView(view, R.id.rb_monthStar, "field 'rbMonthStar'", RadioButton.class);
        rbMonthStarView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // Electrician button, bound and connected the same way to onRadioCheck.
        view = Utils.findRequiredView(source, R.id.rb_electrician, "field 'rbElectrician' and method 'onRadioCheck'");
        target.rbElectrician = Utils.castView(view, R.id.rb_electrician, "field 'rbElectrician'", RadioButton.class);
        rbElectricianView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // Distributor button, bound and connected the same way to onRadioCheck.
        view = Utils.findRequiredView(source, R.id.rb_distributor, "field 'rbDistributor' and method 'onRadioCheck'");
        target.rbDistributor = Utils.castView(view, R.id.rb_distributor, "field 'rbDistributor'", RadioButton.class);
        rbDistributorView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // Agent button, the last of the five buttons that forward events to onRadioCheck.
        view = Utils.findRequiredView(source, R.id.rb_agent, "field 'rbAgent' and method 'onRadioCheck'");
        target.rbAgent = Utils.castView(view, R.id.rb_agent, "field 'rbAgent'", RadioButton.class);
        rbAgentView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onRadioCheck(buttonView, isChecked);
            }
        });
        // These three views get no listener, so unbind only needs to null their fields.
        target.rvSaleStar = Utils.findRequiredViewAsType(source, R.id.rv_saleStar, "field 'rvSaleStar'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);
        target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_hasData, "field 'llHasData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaleStarActivity target = this.target;
        // A null target means unbind already ran. Throwing here also stops the listener casts
        // below from running on nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first. The listeners are removed afterwards through the
        // views this binding kept.
        target.titleLayout = null;
        target.rbTodayStar = null;
        target.rbMonthStar = null;
        target.rbElectrician = null;
        target.rbDistributor = null;
        target.rbAgent = null;
        target.rvSaleStar = null;
        target.tvNoData = null;
        target.llHasData = null;

        ((CompoundButton) rbTodayStarView).setOnCheckedChangeListener(null);
        // Each kept view is dropped only after its listener is removed, because the removal needs
        // the stored view for the cast.
        rbTodayStarView = null;
        ((CompoundButton) rbMonthStarView).setOnCheckedChangeListener(null);
        rbMonthStarView = null;
        ((CompoundButton) rbElectricianView).setOnCheckedChangeListener(null);
        rbElectricianView = null;
        ((CompoundButton) rbDistributorView).setOnCheckedChangeListener(null);
        rbDistributorView = null;
        ((CompoundButton) rbAgentView).setOnCheckedChangeListener(null);
        rbAgentView = null;
    }
}
