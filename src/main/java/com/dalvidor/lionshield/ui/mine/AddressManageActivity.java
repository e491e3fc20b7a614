/*
 * Shows the user's delivery addresses in a paged, pull-to-refresh list fed by the presenter's
 * refresh and load-more calls. Row child clicks can edit an address by launching
 * AddOrEditAddsActivity in "edit" mode with the row's values, delete it after confirmation, make
 * it the default, or, when the screen was opened with a chooseAddress extra, pick it for an order.
 * A picked address goes back to the caller as an activity result or, when there is an orderId,
 * updates that order through the presenter, after which a MessageEvent is posted. The screen
 * registers with EventBus and reloads whenever an "updateAddress" string is posted, as the edit
 * screen does after saving or deleting.
 */
package com.dalvidor.lionshield.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.MessageEvent;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.AddressListBean;
import com.dalvidor.lionshield.mvp.presenter.AddressManagePre;
import com.dalvidor.lionshield.mvp.view.AddressManageView;
import com.dalvidor.lionshield.ui.adapter.AddressManageAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressManageActivity extends BaseActivity<AddressManageView, AddressManagePre> implements AddressManageView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_add_newAddress)
    TextView tvAddNewAddress;
    @BindView(R.id.rv_address_manage)
    RecyclerView rvAddressManage;
    @BindView(R.id.srl_address_manage)
    SwipeRefreshLayout srlAddressManage;
    private AddressManageAdapter adapter;
    /**
     * These hold the row picked for an order, so that the updateOrderAddress callback, which only
     * receives the server response, can post them.
     */
    private String defaultAddress;
    private String defaultName;
    private String defaultPhone;
    private String orderId;

    /**
     * True only when a non-empty chooseAddress extra was passed; it is handed to the adapter
     * together with its empty initial data.
     */
    private boolean showChangeAddsButton;

    @Override
    protected AddressManagePre createPresenter() {
        return new AddressManagePre();
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before the first load, so any "updateAddress" post reaches Event and triggers
        // onRefresh.
        EventBus.getDefault().register(this);
        titleLayout.setTitle("收货地址管理");

        String chooseAddress = getIntent().getStringExtra("chooseAddress");
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(chooseAddress)) {
            showChangeAddsButton = false;
        } else {
            showChangeAddsButton = true;
        }
        rvAddressManage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; the first page arrives through getRefreshDataSuccess
        // after the onRefresh call below.
        adapter = new AddressManageAdapter(null, showChangeAddsButton);
        rvAddressManage.setAdapter(adapter);
        //设置刷新
        srlAddressManage.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, rvAddressManage);
        onRefresh();

        // Reads the tapped row's fields up front. fullAddress joins province, city, area and
        // street with no separator, e.g. "A", "B", "C", "No. 5" gives "ABCNo. 5".
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            String area = this.adapter.getData().get(position).getArea();
            String address = this.adapter.getData().get(position).getAddress();
            String province = this.adapter.getData().get(position).getProvince();
            String phone = this.adapter.getData().get(position).getPhone();
            String city = this.adapter.getData().get(position).getCity();
            String name = this.adapter.getData().get(position).getName();
            String fullAddress = province + city + area + address;

            switch (view.getId()) {
                case R.id.tv_edit_address:
                    Intent intent = new Intent();
                    intent.setClass(this, AddOrEditAddsActivity.class);
                    intent.putExtra("area", area);
                    intent.putExtra("address", address);
                    intent.putExtra("province", province);
                    intent.putExtra("phone", phone);
                    intent.putExtra("city", city);
                    intent.putExtra("name", name);
                    intent.putExtra("addressId", this.adapter.getData().get(position).getAddressId());
                    intent.putExtra("defaultAddress", this.adapter.getData().get(position).getDefaultAddress());
                    // Marks the launched screen as edit mode, so it shows its delete button and
                    // saves through addressUpdate.
                    intent.putExtra("whichAddress", "edit");
                    startActivity(intent);
                    break;

                case R.id.tv_delete_address://删除地址

                    // This confirmation can't be dismissed with back or an outside tap. The id is
                    // read from the adapter again at confirm time.
                    ForAllCustomDialog.Builder builder_exit = new ForAllCustomDialog.Builder(context);
                    builder_exit.setMessage("确定要删除该地址吗？");
                    //设置你的操作事项
                    builder_exit.setPositiveButton(R.string.info_ok,
                            (dialog, which) -> {
                                mPresenter.addressDelete(this.adapter.getData().get(position).getAddressId());
                                dialog.dismiss();
                            });
                    builder_exit.setNegativeButton(R.string.info_cancel,
                            (dialog, which) -> dialog.dismiss());
                    Dialog dialog = builder_exit.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    break;
                case R.id.cb_default_address://设置默认地址,tag： id
                    // The address id is taken from the view's tag stored under R.id.content and
                    // must be a String. The request sends only that id and defaultAddress set to
                    // 1.
                    String id = (String) view.getTag(R.id.content);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("defaultAddress", 1);
                    String jsonString = new Gson().toJson(map);
                    mPresenter.addressUpdateDef(jsonString);
                    break;

                case R.id.tv_changeNewAdds: //使用新收货地址
                    Map<String, Object> map_change = new HashMap<>();
                    map_change.put("addressee", name);
                    map_change.put("addresseephone", phone);
                    map_change.put("address", fullAddress);
                    String jsonString_change = new Gson().toJson(map_change);
                    // Stored before any network call so that updateOrderAddress can include them
                    // in its event.
                    defaultAddress = fullAddress;
                    defaultName = name;
                    defaultPhone = phone;
                    // Without an orderId, the choice goes back to the calling activity with result
                    // code 1 and the phone, name and joined address as extras. With an orderId,
                    // the presenter updates that order, and this screen stays open until
                    // updateOrderAddress runs.
                    if (TextUtils.isEmpty(orderId)){
                        Intent intent1=new Intent();
                        intent1.putExtra("defaultPhone",phone);
                        intent1.putExtra("defaultName",name);
                        intent1.putExtra("defaultAddress",fullAddress);
                        setResult(1,intent1);
                        finish();
                    }else {
                        mPresenter.updateOrderAddress(orderId,jsonString_change);
                    }
                    break;

                default:
                    break;
            }

        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
        });

    }

    @OnClick(R.id.tv_add_newAddress)
    public void onViewClicked() {
        openActStr(AddOrEditAddsActivity.class, "whichAddress", "add");
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        //初始化刷新视图
        adapter.setEmptyView(R.layout.empty_layout, rvAddressManage);
        // The empty view is reset on every refresh before the presenter is asked for the first
        // page; this path serves pull-to-refresh, the initial load and reloads after any change.
        mPresenter.getRefreshData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The answer arrives in getMoreDataSuccess or getMoreDataFail.
        mPresenter.getMoreData();
    }

    @Override
    public void showRefreshView(Boolean show) {
        // Posting to the refresh layout runs setRefreshing from its message queue rather than
        // directly in the caller.
        srlAddressManage.post(() -> srlAddressManage.setRefreshing(show));
    }


    @Override
    public void getRefreshDataSuccess(List<AddressListBean.DataBean> list) {
        adapter.setNewData(list);
        // After the list is replaced, load-more is turned off when the returned rows don't fill
        // the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void getMoreDataSuccess(List<AddressListBean.DataBean> list) {
        // An empty page ends paging, so no further load-more requests are made; a non-empty page
        // is appended and the footer is reset for the next request.
        if (list.size() != 0) {
            adapter.addData(list);
            //成功获取更多数据
            adapter.loadMoreComplete();
        } else {
            //数据全部加载完毕
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void getMoreDataFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void deleteAddressSuccess(ResponseBean responseBean) {
        // Deleting an address or changing the default reloads the whole list from the first page
        // rather than patching single rows.
        showToast(responseBean.getMessage());
        onRefresh();
    }

    @Override
    public void updateDefSuccess(ResponseBean responseBean) {
        showToast(responseBean.getMessage());
        onRefresh();
    }

    @Override
    public void updateOrderAddress(ResponseBean responseBean) {
        // Posts the stored phone, name and address under the "updateOrderAddress" tag, then closes
        // the screen.
        EventBus.getDefault().post(new MessageEvent("updateOrderAddress",defaultPhone,defaultName,defaultAddress));
        finish();
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    /**
     * Receives every String posted on the default EventBus; only "updateAddress" triggers a
     * reload.
     */
    @Subscribe
    public void Event(String event) {
        if ("updateAddress".equals(event)) {
            onRefresh();
        }


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_manage;
    }
}
