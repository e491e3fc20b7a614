/*
 * Shows a sales-star ranking filtered by two independent choices held as string fields: time for
 * the period and userType for the user group. initView sets up the list and its adapter, then
 * sends the first request with the default values. Each radio button that becomes checked updates
 * one field, and for the group buttons also the adapter's grade label, before requesting again
 * with both current values. getSaleStarSuccess picks between the no-data text and the data
 * container using the response's switch flag. It then gives the list to the adapter, or shows an
 * empty layout when the list has no usable first item.
 */
package com.dalvidor.lionshield.ui.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.SaleStarBean;
import com.dalvidor.lionshield.mvp.presenter.SaleStarPre;
import com.dalvidor.lionshield.mvp.view.SaleStarView;
import com.dalvidor.lionshield.ui.adapter.SaleStarAdapter;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.List;

/**
 * <p>
 * 销售明星
 *
 */

public class SaleStarActivity extends BaseActivity<SaleStarView, SaleStarPre> implements SaleStarView {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rb_todayStar)
    RadioButton rbTodayStar;
    @BindView(R.id.rb_monthStar)
    RadioButton rbMonthStar;
    @BindView(R.id.rb_electrician)
    RadioButton rbElectrician;
    @BindView(R.id.rb_distributor)
    RadioButton rbDistributor;
    @BindView(R.id.rb_agent)
    RadioButton rbAgent;
    @BindView(R.id.rv_saleStar)
    RecyclerView rvSaleStar;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.ll_hasData)
    LinearLayout llHasData;
    /**
     * Period code sent to the presenter: "1" for the today button and "2" for the month button.
     * The default "1" is used by the first request.
     */
    private String time = "1";
    /**
     * Group code: "3" for electrician, "2" for distributor and "1" for agent. The default "3"
     * pairs with the label set in initView.
     */
    private String userType = "3";
    private SaleStarAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sale_star;
    }

    @Override
    protected SaleStarPre createPresenter() {
        return new SaleStarPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("销售明星");
        rvSaleStar.setLayoutManager(new LinearLayoutManager(SaleStarActivity.this, LinearLayoutManager.VERTICAL, false));
        rvSaleStar.addItemDecoration(new DividerItemDecoration(context, ContextCompat.getColor(context, R.color.gray1)));
        // Starts with null data, so rows appear only once getSaleStarSuccess delivers a list.
        adapter = new SaleStarAdapter(null, SaleStarActivity.this);
        rvSaleStar.setAdapter(adapter);
        // The label is set to match the default userType "3" before the first request goes out.
        adapter.setGradeName("电工");
        mPresenter.salesStar(time, userType);
    }

    @OnCheckedChanged({R.id.rb_todayStar, R.id.rb_monthStar, R.id.rb_electrician, R.id.rb_distributor, R.id.rb_agent})
    public void onRadioCheck(CompoundButton view, boolean isChecked) {
        // Events with isChecked false are ignored, so only a button that becomes checked changes
        // state and sends a request. For example, checking month while electrician is selected
        // sets time to "2" and calls salesStar("2", "3").
        switch (view.getId()) {
            case R.id.rb_todayStar:
                if (isChecked) {
                    time = "1";
                    mPresenter.salesStar(time, userType);
                }
                break;
            case R.id.rb_monthStar:
                if (isChecked) {
                    time = "2";
                    mPresenter.salesStar(time, userType);
                }
                break;
            case R.id.rb_electrician:
                if (isChecked) {
                    userType = "3";
                    // The label is updated before the request, so rows from the response are shown
                    // with the matching group name.
                    adapter.setGradeName("电工");
                    mPresenter.salesStar(time, userType);
                }
                break;
            case R.id.rb_distributor:
                if (isChecked) {
                    userType = "2";
                    adapter.setGradeName("经销商");
                    mPresenter.salesStar(time, userType);
                }
                break;
            case R.id.rb_agent:
                if (isChecked) {
                    userType = "1";
                    adapter.setGradeName("代理商");
                    mPresenter.salesStar(time, userType);
                }
                break;
        }
    }

    @Override
    public void getSaleStarSuccess(SaleStarBean bean) {
        List<SaleStarBean.ResultBean> list = bean.getResult();
        String saleStarSwitch = bean.getSaleStarSwitch();
        // A flag of "0" hides the data container and shows the no-data text. Any other value shows
        // the container. This choice is made apart from the list check below.
        if (saleStarSwitch.equals("0")) {
            tvNoData.setVisibility(View.VISIBLE);
            llHasData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            llHasData.setVisibility(View.VISIBLE);
        }
        // A null list, an empty list, or a null first element all count as empty. For example, a
        // list of [null, item] shows the empty layout.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            adapter.setEmptyView(R.layout.empty_layout, rvSaleStar);
            // Clears any rows from an earlier query, so switching filters never leaves stale
            // results on screen.
            adapter.setNewData(null);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void loginAgain() {

    }
}
