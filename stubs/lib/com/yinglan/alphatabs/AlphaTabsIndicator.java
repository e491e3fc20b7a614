/*
 * Stand-in for AlphaTabs (com.yinglan.alphatabs.AlphaTabsIndicator), written for this app:
 * a LinearLayout whose AlphaTabView children are the tabs of a ViewPager. A tap turns the pager
 * to its tab; the tab of the current page is selected.
 */
package com.yinglan.alphatabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects the tab of the current page outright on each page change and ignores scroll offsets,
 * unlike AlphaTabs, whose indicator blends the alpha of the two neighbouring tabs while the pager
 * scrolls.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private final List<AlphaTabView> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaTabView) {
                int index = tabs.size();
                tabs.add((AlphaTabView) child);
                child.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public AlphaTabView getTabView(int position) {
        return tabs.get(position);
    }

    public AlphaTabView getCurrentItemView() {
        return tabs.get(viewPager.getCurrentItem());
    }

    public void removeAllBadge() {
        for (AlphaTabView tab : tabs) {
            tab.removeShow();
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }
}
