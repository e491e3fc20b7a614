/*
 * Draws a thin horizontal divider in a given color between RecyclerView rows. getItemOffsets
 * reserves a gap of 0.5dp, truncated to whole pixels, below each item. onDraw paints a rectangle
 * in that gap under each visible child except the last one, spanning the list between its left and
 * right padding.
 */
package com.dalvidor.lionshield.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;

    private float dividerHeight;

    public DividerItemDecoration(Context context, int dividerColor) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);

        // At a density of 3 this is 1.5px: the reserved offset truncates to 1px, while the drawn
        // rectangle is 1.5px tall.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final int childCount = parent.getChildCount();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The bound of childCount - 1 leaves out the last attached child, so no line is drawn
        // under the bottom visible row.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, mPaint);
        }
    }

}
