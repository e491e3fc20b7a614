/*
 * Supplies pre-built views to a ViewPager and, as a page-change listener, highlights the indicator
 * dot of the selected page. Every position is reduced modulo the view count, so each position maps
 * back onto the view list and its dots.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.utils.LogUtil;

import java.util.List;

public class PlaceOrderViewPager extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<View> viewList;
    private Context context;
    private View[] dots;

    public PlaceOrderViewPager(Context context, List<View> viewList, View[] dots) {
        this.viewList = viewList;
        this.context = context;
        this.dots = dots;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are the views themselves, so the view returned by instantiateItem matches by
        // identity.
        return view == o;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position modulo size picks the view; while getCount returns the list size, positions are
        // already in range and the modulo leaves them unchanged.
        container.addView(viewList.get(position % viewList.size()));
        return viewList.get(position % viewList.size());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position % viewList.size()));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        LogUtil.i("PlaceOrderViewPager", i + "=======");
        // With three views and page 2 selected, dot 2 turns themeOrange and dots 0 and 1 turn
        // gray1; dots needs at least one entry per view.
        dots[i % viewList.size()].setBackgroundColor(context.getResources().getColor(R.color.themeOrange));
        for (int j = 0; j < viewList.size(); j++) {
            if (i % viewList.size() != j) {
                dots[j].setBackgroundColor(context.getResources().getColor(R.color.gray1));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
