/*
 * Stand-in for AlphaTabs (com.yinglan.alphatabs.AlphaTabView), written for this app: a TextView
 * tab (label from android:text, icon from android:drawableTop; selector drawables and colours
 * follow the selected state) with a red number badge at the icon's top right.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Switches the tab's look at once through selector drawables and colours on the selected state,
 * unlike AlphaTabs, whose tab view fades between a normal and a selected icon by alpha as the
 * pager scrolls.
 */
public class AlphaTabView extends TextView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badge = new RectF();
    private int badgeNumber;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * Zero or less hides the badge; above 99 shows "99+".
     */
    public void showNumber(int number) {
        badgeNumber = Math.max(0, number);
        invalidate();
    }

    public void removeShow() {
        showNumber(0);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float radius = numberPaint.getTextSize() * 0.8f;
        float halfWidth = Math.max(radius, numberPaint.measureText(text) / 2 + radius / 2);
        Drawable icon = getCompoundDrawables()[1];
        float centerX = getWidth() / 2f + (icon != null ? icon.getBounds().width() / 2f : halfWidth);
        centerX = Math.min(centerX, getWidth() - halfWidth);
        float centerY = getPaddingTop() + radius;
        badge.set(centerX - halfWidth, centerY - radius, centerX + halfWidth, centerY + radius);
        canvas.drawRoundRect(badge, radius, radius, badgePaint);
        canvas.drawText(text, centerX, centerY - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint);
    }
}
