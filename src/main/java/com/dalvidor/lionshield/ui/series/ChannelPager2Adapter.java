/*
 * A pager adapter that serves ready-made fragments by position, with page count and tab titles
 * taken from the PlaceOrderParentSeriesBean list. getCount reads the channel list while getItem
 * indexes the fragment list, so fragments must hold at least one entry per channel.
 */
package com.dalvidor.lionshield.ui.series;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvidor.lionshield.mvp.model.PlaceOrderParentSeriesBean;

import java.util.List;

public class ChannelPager2Adapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<PlaceOrderParentSeriesBean> mChannels;

    public ChannelPager2Adapter(FragmentManager fm, List<Fragment> fragments, List<PlaceOrderParentSeriesBean> channels) {
        super(fm);
        this.fragments = fragments;
        mChannels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels == null ? "" : mChannels.get(position).getCategoryName();
    }

    /**
     * 防止Tab无法刷新
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone on
        // notifyDataSetChanged, so pages and tab titles are rebuilt from the current lists.
        return POSITION_NONE;
    }
}
