/*
 * Connects MessagePreActivity's annotated view fields to views found by id and forwards clicks on
 * the three message rows to its onViewClicked. Construction does all the lookups and listener
 * setup at once; unbind undoes both. unbind may run only once per binding: it nulls target, so a
 * second call throws IllegalStateException.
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

public class MessagePreActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
     */
    private MessagePreActivity target;

    /**
     * The three row containers are kept only so unbind can detach their click listeners.
     */
    private View view7f0800f8;
    private View view7f0800f9;
    private View view7f0800fa;

    @UiThread
    public MessagePreActivity_ViewBinding(MessagePreActivity target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessagePreActivity_ViewBinding(final MessagePreActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view cannot be cast.
        // The quoted description names the field in the error message.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvMessageTime1 = Utils.findRequiredViewAsType(source, R.id.tv_message_time1, "field 'tvMessageTime1'", TextView.class);
        target.tvMessageDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_message_detail1, "field 'tvMessageDetail1'", TextView.class);
        target.tvMessageTime2 = Utils.findRequiredViewAsType(source, R.id.tv_message_time2, "field 'tvMessageTime2'", TextView.class);
        target.tvMessageDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_message_detail2, "field 'tvMessageDetail2'", TextView.class);
        target.tvMessageTime3 = Utils.findRequiredViewAsType(source, R.id.tv_message_time3, "field 'tvMessageTime3'", TextView.class);
        target.tvMessageDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_message_detail3, "field 'tvMessageDetail3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_msg1, "method 'onViewClicked'");
        view7f0800f8 = view;
        // The listener filters rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, and onViewClicked switches on its id to choose
                // the message type.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg2, "method 'onViewClicked'");
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_msg3, "method 'onViewClicked'");
        view7f0800fa = view;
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
        MessagePreActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard above also blocks any later
        // call.
        this.target = null;

        target.titleLayout = null;
        target.tvMessageTime1 = null;
        target.tvMessageDetail1 = null;
        target.tvMessageTime2 = null;
        target.tvMessageDetail2 = null;
        target.tvMessageTime3 = null;
        target.tvMessageDetail3 = null;

        // Removing the listeners drops their references to the activity held through the anonymous
        // classes.
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
    }
}
