package com.dalvidor.lionshield.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvidor.lionshield.R;

/**
 * Title bar: a back button that finishes the activity, a centred title and an action on the right
 * that stays hidden until setVisibleAction(true).
 */
public class TitleLayout extends LinearLayout {

    private TextView tvTitle;

    private TextView tvAction;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                getResources().getDisplayMetrics());

        TextView tvBack = newText(context, "<", Gravity.START | Gravity.CENTER_VERTICAL);
        addView(tvBack, new LayoutParams(side, LayoutParams.MATCH_PARENT));
        // 返回：关闭所在的Activity
        tvBack.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });

        tvTitle = newText(context, "", Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        addView(tvTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        tvAction = newText(context, "", Gravity.END | Gravity.CENTER_VERTICAL);
        // 隐藏时仍占位，标题保持居中
        tvAction.setVisibility(INVISIBLE);
        addView(tvAction, new LayoutParams(side, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
        tvTitle.setText(a.getString(R.styleable.TitleLayout_titleText));
        a.recycle();
    }

    private TextView newText(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextColor(0xff333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setAction(String action) {
        tvAction.setText(action);
    }

    public void setVisibleAction(boolean visible) {
        tvAction.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnActionListener(OnClickListener listener) {
        tvAction.setOnClickListener(listener);
    }
}
