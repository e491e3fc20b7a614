package com.dalvidor.lionshield.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvidor.lionshield.mvp.model.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of steps, one cell per StepBean: an icon between two lines, then the name and
 * title. State 1 is completed, 0 default, 2 attention and -1 abnormal. Every setter rebuilds the
 * row and returns this.
 */
public class HorizontalStepView extends LinearLayout {

    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 12;
    private int completedLineColor = Color.GRAY;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.BLACK;
    private int unCompletedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private Drawable abnormalIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean completed = step.getState() == 1;
            int lineColor = completed ? completedLineColor : unCompletedLineColor;

            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);

            // 图标两侧的连线，首尾各少一段
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(line(lineColor, i > 0), new LayoutParams(0, dp(1), 1));
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(iconOf(step.getState()));
            row.addView(icon, new LayoutParams(dp(16), dp(16)));
            row.addView(line(lineColor, i < steps.size() - 1), new LayoutParams(0, dp(1), 1));
            cell.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setTextColor(completed ? completedTextColor : unCompletedTextColor);
            text.setText(TextUtils.isEmpty(step.getTitle())
                    ? step.getName() : step.getName() + "\n" + step.getTitle());
            cell.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View line(int color, boolean shown) {
        View line = new View(getContext());
        line.setBackgroundColor(color);
        line.setVisibility(shown ? VISIBLE : INVISIBLE);
        return line;
    }

    private Drawable iconOf(int state) {
        switch (state) {
            case 1:
                return completeIcon;
            case 2:
                return attentionIcon;
            case -1:
                return abnormalIcon;
            default:
                return defaultIcon;
        }
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        rebuild();
        return this;
    }

    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAbnormalIcon(Drawable icon) {
        abnormalIcon = icon;
        rebuild();
        return this;
    }
}
