/*
 * Shows the child series of one category as a four-column grid and announces the chosen child by
 * posting "chooseSeries-<categoryId>" strings on the default EventBus. The category id comes from
 * newInstance's arguments; lazyLoadData asks PlaceOrderSeriesPre for it, and
 * getPlaceOrderSeriesSuccess fills the grid. On its first non-empty result while visible, the
 * fragment preselects the child position stored statically in SeriesDetailActivity. A
 * "refreshTab-<id>" event reloads the grid for another category.
 */
package com.dalvidor.lionshield.ui.series;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.mvp.model.PlaceOrderSeriesBean;
import com.dalvidor.lionshield.mvp.presenter.PlaceOrderSeriesPre;
import com.dalvidor.lionshield.mvp.view.PlaceOrderSeriesView;
import com.dalvidor.lionshield.ui.adapter.PlaceOrderSeriesAdapter;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.Regexp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlaceOrderSeriesItemFragment extends BaseFragment<PlaceOrderSeriesView, PlaceOrderSeriesPre>
        implements PlaceOrderSeriesView {
    private String mTitleId;
    @BindView(R.id.rv_placeSeries)
    RecyclerView rvPlaceSeries;
    private PlaceOrderSeriesAdapter adapter;
    /**
     * Makes the preset selection below happen only on this fragment's first non-empty result
     * while its page is the one shown.
     */
    private boolean firstLoad = false;

    /**
     * This is the way to give the fragment its category id; a fragment built with the plain
     * constructor gets no "mTitleId" argument and leaves mTitleId null.
     */
    public static PlaceOrderSeriesItemFragment newInstance(String categoryId) {
        PlaceOrderSeriesItemFragment seriesFragment = new PlaceOrderSeriesItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mTitleId", categoryId);
        seriesFragment.setArguments(bundle);
        return seriesFragment;
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getPlaceOrderSeries(mTitleId);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_place_series_item;
    }

    @Override
    protected PlaceOrderSeriesPre createPresenter() {
        return new PlaceOrderSeriesPre();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView on this instance safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mTitleId = getArguments().getString("mTitleId");
        }
        rvPlaceSeries.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PlaceOrderSeriesAdapter(null);
        adapter.bindToRecyclerView(rvPlaceSeries);
        // A tap marks the tapped cell as selected and redraws every cell so the old highlight
        // clears. It then broadcasts that child's category id; for example, id 12 posts
        // "chooseSeries-12".
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            this.adapter.setSelection(position);
            this.adapter.notifyDataSetChanged();
            LogUtil.i("PlaceOrderSeriesItemFragment", "===getCategoryId1=======" + this.adapter.getData().get(position).getCategoryId());
            EventBus.getDefault().post("chooseSeries-" + this.adapter.getData().get(position).getCategoryId());
        });
    }

    @Override
    public void loginAgain() {

    }

    @Override
    public void getPlaceOrderSeriesSuccess(List<PlaceOrderSeriesBean> list) {
        // A list whose first element is null counts as empty and shows the empty layout.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            adapter.setNewData(list);
            // getUserVisibleHint limits the preset selection to the page currently shown, so pages
            // loaded off screen post nothing.
            if (!firstLoad && getUserVisibleHint()) {
                firstLoad = true;
                // On first load, select the child position passed from the series detail page
                for (int i = 0; i < list.size(); i++) {
                    // A value of 0 or below posts the first child's id without highlighting a
                    // cell. With a value of 2 and four items, the loop stops at i == 2, highlights
                    // that cell, posts its id and stores "-1" so later loads ignore it. A value
                    // not below list.size matches no index, so nothing is posted.
                    int childPosition = Integer.parseInt(Regexp.checkZone(SeriesDetailActivity.getChildPosition()));
                    LogUtil.i("PlaceOrderSeriesItemFragment", childPosition + "===childPosition1111111111");
                    if (childPosition <= 0) {
                        LogUtil.i("PlaceOrderSeriesItemFragment", childPosition + "===childPosition222222222");
                        EventBus.getDefault().post("chooseSeries-" + list.get(0).getCategoryId());
                        break;
                    } else if (i == childPosition) {
                        LogUtil.i("PlaceOrderSeriesItemFragment", childPosition + "===id=======" + adapter.getData().get(childPosition).getCategoryId());
                        adapter.setSelection(childPosition);
                        adapter.notifyItemChanged(childPosition);
                        EventBus.getDefault().post("chooseSeries-" + adapter.getData().get(childPosition).getCategoryId());
                        SeriesDetailActivity.setChildPosition("-1");
                        break;
                    }
                }
            }
        } else {
            // The empty view is set before the data is cleared, so the adapter shows it in place
            // of the grid.
            adapter.setEmptyView(R.layout.empty_layout, rvPlaceSeries);
            adapter.setNewData(null);
        }
    }

    @Subscribe
    public void Event(String s) {
        // Any string containing "refreshTab" is split on dashes, and the second piece is loaded as
        // the category id; for example, "refreshTab-7" loads category 7.
        if (s.contains("refreshTab")) {
            String[] units = s.split("-");
            mPresenter.getPlaceOrderSeries(units[1]);
        }
    }
}
