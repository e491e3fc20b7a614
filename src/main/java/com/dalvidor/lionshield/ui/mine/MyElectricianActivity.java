/*
 * Shows the user's electricians as a searchable, paged list with pull-to-refresh, and doubles as a
 * picker. ElectriciansPre loads the pages and reports through the ElectriciansView methods: a
 * refresh replaces the list, and load-more appends a page or ends paging. If the screen was
 * started with a "chooseElectrician" extra, tapping an entry returns its phone, name and id to the
 * caller and closes. Otherwise it opens SubordinateDetailActivity. Search rejects an empty
 * keyword, but clearing the box reloads the unfiltered list by itself.
 */
package com.dalvidor.lionshield.ui.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.ElectriciansListBean;
import com.dalvidor.lionshield.mvp.presenter.ElectriciansPre;
import com.dalvidor.lionshield.mvp.view.ElectriciansView;
import com.dalvidor.lionshield.ui.adapter.ElectricianAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

public class MyElectricianActivity extends BaseActivity<ElectriciansView, ElectriciansPre>
        implements ElectriciansView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.et_electrician)
    EditText etElectrician;
    @BindView(R.id.tv_electrician_search)
    TextView tvElectricianSearch;
    @BindView(R.id.rv_electrician)
    RecyclerView rvElectrician;
    @BindView(R.id.srl_electrician)
    SwipeRefreshLayout srlElectrician;
    private ElectricianAdapter adapter;
    /**
     * Updated by every edit to the box as well as by the search tap, so a later load-more or
     * pull-to-refresh uses the current text even before search is pressed.
     */
    private String keyWord;

    @Override
    protected ElectriciansPre createPresenter() {
        return new ElectriciansPre();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_electrician;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("我的电工");
        rvElectrician.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvElectrician.addItemDecoration(new DividerItemDecoration(this, ContextCompat.getColor(this, R.color.gray1)));
        // The adapter starts empty; getRefreshDataSuccess supplies the first page.
        adapter = new ElectricianAdapter(null, this);
        rvElectrician.setAdapter(adapter);
        srlElectrician.setOnRefreshListener(this);
        // Paging is hooked up before the initial onRefresh, so the first result can already enable
        // it.
        adapter.setOnLoadMoreListener(this, rvElectrician);
        //init data
        onRefresh();
        // Read once at setup. Any non-empty value switches item taps to picker mode, and the value
        // itself is not used further.
        String fromWhere = getIntent().getStringExtra("chooseElectrician");
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (TextUtils.isEmpty(fromWhere)) {
                // this.adapter refers to the field, because the lambda parameter shadows it.
                openActStr(SubordinateDetailActivity.class, "userId", this.adapter.getData().get(position).getUserId(), "Subordinate", "电工");
            } else {
                // The picked entry is returned as three extras: "phone", "name" and
                // "electricianId".
                Intent intent = new Intent();
                intent.putExtra("phone", this.adapter.getData().get(position).getPhone());
                intent.putExtra("name", this.adapter.getData().get(position).getNick_name());
                intent.putExtra("electricianId", this.adapter.getData().get(position).getUserId());
                // Result code 0 carries the data back, and finish returns control to the caller.
                setResult(0, intent);
                finish();
            }
        });
        etElectrician.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The box is trimmed, so "  " counts as empty and immediately reloads the full
                // list. Non-empty text is only stored until search is tapped.
                keyWord = etElectrician.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    onRefresh();
                }
            }
        });
    }

    @OnClick(R.id.tv_electrician_search)
    public void onViewClicked() {
        keyWord = etElectrician.getText().toString().trim();
        // An empty search shows a toast and sends no request, unlike clearing the box, which
        // reloads.
        if (TextUtils.isEmpty(keyWord)) {
            showToast("搜索关键字不能为空");
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The empty view is set before each request, so a refresh with no items shows the
        // placeholder.
        adapter.setEmptyView(R.layout.empty_layout, rvElectrician);
        mPresenter.getRefreshData(keyWord);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMoreData(keyWord);
    }

    @Override
    public void showRefreshView(Boolean show) {
        // Posted so the spinner change runs on the UI thread after pending layout.
        srlElectrician.post(() -> srlElectrician.setRefreshing(show));
    }

    @Override
    public void getRefreshDataSuccess(List<ElectriciansListBean.DataBean> data) {
        adapter.setNewData(data);
        // A first page that does not fill the screen turns paging off.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<ElectriciansListBean.DataBean> data) {
        // For example, 8 items are appended and paging continues, while an empty page ends paging;
        // the list must be non-null.
        if (data.size() != 0) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        // Marks the failed load so the adapter's footer can allow a retry.
        adapter.loadMoreFail();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
