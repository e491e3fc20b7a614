/*
 * A pager adapter over a list of fragments whose page count and tab titles come from the
 * SeriesParentBean.DataBean list. getItem indexes fragments while getCount reads channels, so the
 * fragment list needs at least one entry per channel.
 */
package com.dalvidor.lionshield.ui.series;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalvidor.lionshield.mvp.model.SeriesParentBean;

import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<SeriesParentBean.DataBean> mChannels;
    private final FragmentManager mFm;

    public ChannelPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<SeriesParentBean.DataBean> channels) {
        super(fm);
        mFm = fm;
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
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page forces a full rebuild after notifyDataSetChanged,
        // which is how a changed channel list reaches the tabs.
        return POSITION_NONE;
    }
}
