package com.dalvidor.lionshield.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订货页的ViewPager，与CustomViewPager一样可禁止左右滑动
 */
public class CustomView2Pager extends CustomViewPager {

    public CustomView2Pager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
