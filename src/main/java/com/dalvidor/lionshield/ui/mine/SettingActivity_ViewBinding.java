/*
 * Binds SettingActivity's title, version and cache-size fields, and connects the clean-cache,
 * logout and check-update views to its onViewClicked through debounced listeners. Only the three
 * clickable views are kept in this object's fields, because unbind needs them to remove the
 * listeners; unbind throws if it is called twice.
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
import com.dalvidor.lionshield.widget.TitleLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View view2131231008;

    private View view2131231604;

    private View view2131231005;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // If a view with this id is missing or has another type, binding fails here with the
        // quoted description.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_versionNumber, "field 'tvVersionNumber'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
        // No cast is needed, because the activity has no field for this view; it is found only to
        // attach the listener and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_cleanCache, "method 'onViewClicked'");
        view2131231008 = view;
        // Ignores a click that comes right after an accepted one, and passes the clicked view so
        // onViewClicked can choose its branch by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'onViewClicked'");
        view2131231604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_checkUpdate, "method 'onViewClicked'");
        view2131231005 = view;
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
        SettingActivity target = this.target;
        // Guards against a second unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvVersionNumber = null;
        target.tvCacheSize = null;

        // Removing the listeners stops taps made after unbind from reaching an activity whose
        // bound fields are now null.
        view2131231008.setOnClickListener(null);
        view2131231008 = null;
        view2131231604.setOnClickListener(null);
        view2131231604 = null;
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
    }
}
