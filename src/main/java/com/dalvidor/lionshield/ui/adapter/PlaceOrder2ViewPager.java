/*
 * Serves a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter and, once
 * registered as the pager's page-change listener, colours the selected page's indicator dot orange
 * and every other dot gray.
 */
package com.dalvidor.lionshield.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.utils.LogUtil;

import java.util.List;

public class PlaceOrder2ViewPager extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private List<Fragment> mFragments;
    private Context context;
    /**
     * One dot per fragment is expected, in page order, since onPageSelected indexes dots by page
     * position and by every index below the fragment count.
     */
    private View[] dots;

    public PlaceOrder2ViewPager(FragmentManager fm, List<Fragment> fragments, Context context, View[] dots) {
        super(fm);
        this.mFragments = fragments;
        this.context = context;
        this.dots = dots;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        LogUtil.i("PlaceOrder2ViewPager", i + "=======");
        dots[i].setBackgroundColor(context.getResources().getColor(R.color.themeOrange));
        // With three fragments and page 1 selected, dot 1 turns themeOrange while dots 0 and 2
        // turn gray1.
        for (int j = 0; j < mFragments.size(); j++) {
            if (i != j) {
                dots[j].setBackgroundColor(context.getResources().getColor(R.color.gray1));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
