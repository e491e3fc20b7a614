/*
 * Binds the feedback screen's title bar, content input, character-count label, photo grid and
 * confirm button into FeedbackActivity's fields, and routes confirm taps to its no-argument
 * onViewClicked(). The constructor fills the fields and installs the click listener, and unbind()
 * reverses both. unbind() must run at most once per binding.
 */
package com.dalvidor.lionshield.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.widget.MyGridView;
import com.dalvidor.lionshield.widget.TitleLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(), so a null here means the bindings were
     * already released.
     */
    private FeedbackActivity target;

    /**
     * Kept only so unbind() can detach the click listener after the activity's field has been
     * cleared.
     */
    private View tvFeedbackConfirmView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so the layout
        // must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
        target.tvFeedbackCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_count, "field 'tvFeedbackCount'", TextView.class);
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
        // Butter Knife's findRequiredView throws if the id is absent from the layout, and puts
        // this description string in the error message.
        view = Utils.findRequiredView(source, R.id.tv_feedback_confirm, "field 'tvFeedbackConfirm' and method 'onViewClicked'");
        target.tvFeedbackConfirm = Utils.castView(view, R.id.tv_feedback_confirm, "field 'tvFeedbackConfirm'", TextView.class);
        tvFeedbackConfirmView = view;
        // The debouncing listener drops repeat taps that arrive before the first one has been
        // handled, so the handler runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind() fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.etFeedbackContent = null;
        target.tvFeedbackCount = null;
        target.gvPhoto = null;
        target.tvFeedbackConfirm = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        tvFeedbackConfirmView.setOnClickListener(null);
        tvFeedbackConfirmView = null;
    }
}
