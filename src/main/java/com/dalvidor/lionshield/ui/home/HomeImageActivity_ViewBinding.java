/*
 * Connects HomeImageActivity's four view fields to views under a source view, through
 * ButterKnife's Unbinder contract. The constructor finds each id and assigns the matching field.
 * unbind later sets all four fields back to null. Each lookup is required, so an id that is
 * missing or has the wrong type fails at bind time instead of leaving a null field.
 */
package com.dalvidor.lionshield.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.TitleLayout;

public class HomeImageActivity_ViewBinding implements Unbinder {
    private HomeImageActivity target;

    @UiThread
    public HomeImageActivity_ViewBinding(HomeImageActivity target) {
        // Searches the activity's decor view, so any view in the window can be matched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeImageActivity_ViewBinding(HomeImageActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
        target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeImageActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvContent = null;
        target.vvVideo = null;
        target.llVideo = null;
    }
}
