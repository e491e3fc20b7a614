/*
 * Runs the screen for filing a return or an exchange against one order. The intent's "goods" extra
 * picks the mode, and the presenter loads that order's goods grouped by category into the adapter.
 * Each checkbox toggle or quantity change rebuilds the list of selected items and asks the
 * presenter for the refund amount; its reply fills the price and count views. Confirm checks that
 * goods and a reason are chosen, uploads any picked photos one by one, and submits the
 * Gson-serialised request once every upload has returned an id. Fields such as refundItemBeans,
 * totalPrice and urlIdsList are shared between these callbacks, so submission uses whatever the
 * latest toggle and refund-money reply left in them.
 */
package com.dalvidor.lionshield.ui.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.mvp.model.RefundAddBean;
import com.dalvidor.lionshield.mvp.model.RefundMoneyBean;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.presenter.ExchangeOrReturnGoodsPre;
import com.dalvidor.lionshield.mvp.view.ExchangeOrReturnGoodsView;
import com.dalvidor.lionshield.ui.adapter.ExchangeOrReturnAdapter;
import com.dalvidor.lionshield.ui.adapter.GvAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.widget.AddWidget;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.MyGridView;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brivoza.selector.SelectorHelper;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Pairs with ExchangeOrReturnGoodsActivityPermissionsDispatcher, which decides when needPer,
 * showPer, denyPer and askPer are called.
 */
@RuntimePermissions
public class ExchangeOrReturnGoodsActivity extends BaseActivity<ExchangeOrReturnGoodsView, ExchangeOrReturnGoodsPre> implements ExchangeOrReturnGoodsView, AddWidget.OnAddClick {
    private static final String TAG = "ExchangeOrReturnGoodsActivity";
    /**
     * Set in createJson to 1 when the selected count equals the order's full count, otherwise 0,
     * and passed to refundAdd.
     */
    private int type;//判断是否是全额退款
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_afterSale_which_text)
    TextView tvAfterSaleWhichText;
    @BindView(R.id.tv_afterSale_orderNum)
    TextView tvAfterSaleOrderNum;
    @BindView(R.id.rv_afterSaleGoods)
    RecyclerView rvAfterSaleGoods;
    @BindView(R.id.tv_afterSale_totalPrice)
    TextView tvAfterSaleTotalPrice;
    @BindView(R.id.tv_afterSale_paymentPrice)
    TextView tvAfterSalePaymentPrice;
    @BindView(R.id.tv_afterSale_goodsCount)
    TextView tvAfterSaleGoodsCount;
    @BindView(R.id.gv_photo)
    MyGridView gvPhoto;
    @BindView(R.id.tv_exchange_or_return_confirm)
    TextView tvExchangeOrReturnConfirm;
    @BindView(R.id.ll_exchange_or_return_goods)
    LinearLayout llExchangeOrReturnGoods;
    @BindView(R.id.tv_afterSale_allGoodsCount)
    TextView tvAfterSaleAllGoodsCount;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.ll_return_goods)
    LinearLayout llReturnGoods;
    @BindView(R.id.ll_exchange_goods)
    LinearLayout llExchangeGoods;

    private GvAdapter gvAdapter;
    private List<File> fileList = new ArrayList<>();
    private ExchangeOrReturnAdapter returnAdapter;
    /**
     * Holds the same bean objects the adapter displays, so checked flags and select counts changed
     * in the list are read straight from here.
     */
    private List<AfterSalePageBean.CategorysBean> categorysBeans;
    /**
     * Stays -1 when the "goods" extra is neither "return" nor "exchange"; it is also sent as the
     * page type and as the refund type.
     */
    private int whichType = -1;//0是退货 1是换货
    /**
     * Rebuilt from scratch by isCheckedGoods on every toggle or quantity change, then placed into
     * the request by createJson.
     */
    private List<RefundAddBean.RefundItem> refundItemBeans;
    private RefundAddBean refundAddBean;
    private String reason;
    private String reasonId;
    private String orderId;
    private String orderNum;
    /**
     * Read from the count views at confirm time; createJson picks one or the other by whichType.
     */
    private String returnCount;
    private String exchangeCount;
    /**
     * Ids returned by photo uploads; createJson submits only when this list has as many entries as
     * fileList.
     */
    private List<String> urlIdsList;
    private String totalPrice;
    /**
     * Compared with allGoodsCount to decide between a full and a partial refund.
     */
    private int selectedGoodsCount = 0;
    /**
     * Filled from the page reply's count, which is the number of goods in the whole order.
     */
    private int allGoodsCount = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_exchange_or_return_goods;
    }

    @Override
    protected ExchangeOrReturnGoodsPre createPresenter() {
        return new ExchangeOrReturnGoodsPre();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        // Decides the mode: "return" and "exchange" each set the title, the reason label and the
        // visible detail block.
        String goods = getIntent().getStringExtra("goods");
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        tvAfterSaleOrderNum.setText("订单号：" + orderNum);
        if (goods.equals("return")) {
            //退货
            titleLayout.setTitle("退货");
            tvReasonTitle.setText("退货原因");
            tvAfterSaleWhichText.setText("退货明细");
            llExchangeGoods.setVisibility(View.GONE);
            llReturnGoods.setVisibility(View.VISIBLE);
            whichType = 0;//退货
        }
        if (goods.equals("exchange")) {
            //换货
            titleLayout.setTitle("换货");
            tvReasonTitle.setText("换货原因");
            tvAfterSaleWhichText.setText("换货明细");
            llExchangeGoods.setVisibility(View.VISIBLE);
            llReturnGoods.setVisibility(View.GONE);
            whichType = 1;//换货
        }
        rvAfterSaleGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAfterSaleGoods.addItemDecoration(new DividerItemDecoration(context, ContextCompat.getColor(context, R.color.gray1)));
        returnAdapter = new ExchangeOrReturnAdapter(null, this, this);
        rvAfterSaleGoods.setAdapter(returnAdapter);
        gvAdapter = new GvAdapter(this, fileList);
        gvPhoto.setAdapter(gvAdapter);
        gvPhoto.setOnItemClickListener((parent, view, position, id) -> {
            // Only a tap on the last grid cell acts as the add-photo action. When that cell sits
            // at index 2 or later, two cells come before it and picking is refused; otherwise the
            // permission check runs and ends in needPer.
            if (position == parent.getChildCount() - 1) {
                if (position >= 2) {
                    showToast("已经选择足够多图片了");
                } else {
                    ExchangeOrReturnGoodsActivityPermissionsDispatcher.needPerWithPermissionCheck(ExchangeOrReturnGoodsActivity.this);
                }
            }
        });
        //售后页面
        mPresenter.afterSalePage(orderId, String.valueOf(whichType));
    }

    @OnClick({R.id.tv_exchange_or_return_confirm, R.id.ll_exchange_or_return_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_or_return_confirm:
                // Scans every goods entry of every category only to learn whether any is checked;
                // the request itself was already built by isCheckedGoods.
                boolean hasCheckedGoods = false;
                if (categorysBeans != null) {
                    for (int i = 0; i < categorysBeans.size(); i++) {
                        List<AfterSalePageBean.CategorysBean.GoodsBean> goodsBeans = categorysBeans.get(i).getGoods();
                        for (int j = 0; j < goodsBeans.size(); j++) {
                            if (categorysBeans.get(i).getGoods().get(j).isChecked()) {
                                hasCheckedGoods = true;
                            }
                        }
                    }
                }
                // Exchange reads the goods-count view and return reads the all-goods-count view;
                // getRefundMoneySuccess writes the same count into both.
                if (whichType == 1) {
                    exchangeCount = tvAfterSaleGoodsCount.getText().toString().trim();
                    if (!hasCheckedGoods) {
                        showToast("请选择换货商品");
                        //判断是否选择了商品
                        return;
                    }
                    selectedGoodsCount = Integer.parseInt(exchangeCount);//换货选中的商品数量
                } else {
                    returnCount = tvAfterSaleAllGoodsCount.getText().toString().trim();
                    if (!hasCheckedGoods) {
                        showToast("请选择退货商品");
                        //判断是否选择了商品
                        return;
                    }
                    selectedGoodsCount = Integer.parseInt(returnCount);//退货选中的商品数量
                }
                // The reason id only arrives through onActivityResult from the reason picker, so
                // confirm stops until one is chosen.
                if (TextUtils.isEmpty(reasonId)) {
                    showToast("请选择原因");
                    return;
                }
                // Reset on each confirm so that ids from an earlier attempt do not count toward
                // the size match in createJson.
                urlIdsList = new ArrayList<>();
                // With one or two photos, each is uploaded and createJson runs from uploadSuccess;
                // with none, it runs at once.
                if (fileList.size() > 2) {
                    showToast("最多上传2张图片");
                    return;
                } else if (fileList.size() > 0) {
                    for (int k = 0; k < fileList.size(); k++) {
                        mPresenter.upload(fileList.get(k));
                    }
                } else {
                    createJson();
                }
                break;
            // Opens the reason picker with request code 1; its reply is recognised in
            // onActivityResult by result code 1.
            case R.id.ll_exchange_or_return_goods:
                Intent reasonIntent = new Intent();
                reasonIntent.putExtra("whichType", whichType);
                reasonIntent.setClass(this, ExchangeOrReturnGoodsReasonActivity.class);
                startActivityForResult(reasonIntent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example from a cancelled picker, changes nothing.
        if (data == null) {
            return;
        }
        // 1001 is the request code that needPer passes to the selector; each chosen picture is
        // compressed before it is added, so uploads send the compressed copies.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            ArrayList<String> picturePaths = data.getStringArrayListExtra("key_back_pictures");
            if (picturePaths != null && picturePaths.size() > 0) {
                for (int i = 0; i < picturePaths.size(); i++) {
                    File pictureFile = new File(picturePaths.get(i));
                    File compressedFile = CompressHelper.getDefault(this).compressToFile(pictureFile);
                    fileList.add(compressedFile);
                }
                gvAdapter.notifyDataSetChanged();
            }
        }
        // The reason picker's reply is matched by its result code alone, whatever the request code
        // was.
        if (resultCode == 1) {
            reason = data.getStringExtra("reason");
            reasonId = data.getStringExtra("reasonId");
            tvReason.setText(reason);
        }
    }

    @Override
    public void getAfterSalePageSuccess(List<AfterSalePageBean.CategorysBean> categorysBeans) {
        // A null or empty list, or a null first category, shows the empty layout and leaves
        // categorysBeans unchanged.
        if (categorysBeans == null || categorysBeans.size() <= 0 || categorysBeans.get(0) == null) {
            returnAdapter.setEmptyView(R.layout.empty_layout, rvAfterSaleGoods);
            returnAdapter.setNewData(null);
            return;
        }
        returnAdapter.setNewData(categorysBeans);
        this.categorysBeans = categorysBeans;
        // The toggle writes the checked flag into the bean, then isCheckedGoods rebuilds the
        // selection from all categories, not only the toggled one.
        returnAdapter.setCheckedChanged((buttonView, isChecked, position, goodsBean, positionCat) -> {
            if (isChecked) {
                goodsBean.setChecked(true);
            } else {
                goodsBean.setChecked(false);
            }
            isCheckedGoods(categorysBeans, positionCat);
        });
    }

    @Override
    public void getAfterSalePageSuccess(AfterSalePageBean afterSalePageBean) {
        // Parsed once per page load and compared against selectedGoodsCount at submission.
        allGoodsCount = Integer.parseInt(afterSalePageBean.getCount());
    }

    /**
     * Builds two parallel lists from every checked goods entry across all categories. Maps of
     * price, order item id, count and category id go to getRefundMoney as JSON, and RefundItem
     * objects are kept for submission. For example, A checked with count 2, B unchecked and C
     * checked with count 1 give two maps with goodsCount "2" and "1", and checkedCount 3, which is
     * only logged.
     */
    private void isCheckedGoods(List<AfterSalePageBean.CategorysBean> categorysBeans, int position) {
        // A fresh bean on each call; createJson fills this instance, and confirm's checked-goods
        // requirement means a toggle has already created it.
        refundAddBean = new RefundAddBean();
        List<AfterSalePageBean.CategorysBean.GoodsBean> goodsBeans = categorysBeans.get(position).getGoods();
        List<Map<String, Object>> items = new ArrayList<>();
        refundItemBeans = new ArrayList<>();
        int checkedCount = 0;
        for (int z = 0; z < categorysBeans.size(); z++) {
            for (int j = 0; j < categorysBeans.get(z).getGoods().size(); j++) {
                if (categorysBeans.get(z).getGoods().get(j).isChecked()) {
                    LogUtil.i(TAG, categorysBeans.get(z).getGoods().get(j).getSelectCount() + "==SelectCount==" + checkedCount);
                    checkedCount += categorysBeans.get(z).getGoods().get(j).getSelectCount();
                    Map<String, Object> map = new HashMap<>();
                    map.put("goodsPrice", categorysBeans.get(z).getGoods().get(j).getGoodsPriceX());
                    map.put("orderItemId", categorysBeans.get(z).getGoods().get(j).getOrderItemIdX());
                    map.put("goodsCount", String.valueOf(categorysBeans.get(z).getGoods().get(j).getSelectCount()));
                    map.put("categoryId", String.valueOf(categorysBeans.get(z).getGoods().get(j).getCategoryId()));
                    items.add(map);

                    RefundAddBean.RefundItem refundItem = new RefundAddBean.RefundItem();
                    refundItem.setItemCount(String.valueOf(categorysBeans.get(z).getGoods().get(j).getSelectCount()));
                    refundItem.setItemId(categorysBeans.get(z).getGoods().get(j).getOrderItemIdX());
                    refundItemBeans.add(refundItem);
                }
            }
        }
        Gson gson = new Gson();
        String data = gson.toJson(items);
        // The reply arrives in getRefundMoneySuccess, which updates the totals shown.
        mPresenter.getRefundMoney(data);
    }

    @Override
    public void refundCreateSuccess() {
        // After success the screen closes, the success screen opens, and "refundCreate" is posted
        // on the default EventBus for any subscribers.
        finish();
        openAct(AfterSaleApplySuccessActivity.class);
        EventBus.getDefault().post("refundCreate");
    }

    @Override
    public void uploadSuccess(ResponseBean<UploadBean> uploadBean) {
        // Each finished upload adds its id and retries createJson, but only the call that brings
        // the id count up to the file count submits; ids follow the order uploads complete.
        urlIdsList.add(uploadBean.getResult().getUrlId());
        createJson();
    }

    @Override
    public void getRefundMoneySuccess(RefundMoneyBean refundMoneyBean) {
        // Stored for createJson; both count views get the same value so confirm can parse either,
        // and the adapter gets the total.
        totalPrice = refundMoneyBean.getTotalPrice();
        tvAfterSaleTotalPrice.setText(refundMoneyBean.getTotalPrice());
        tvAfterSalePaymentPrice.setText(refundMoneyBean.getPaymentPrice());
        tvAfterSaleAllGoodsCount.setText(refundMoneyBean.getCount());
        tvAfterSaleGoodsCount.setText(String.valueOf(refundMoneyBean.getCount()));
        returnAdapter.setMinMoney(refundMoneyBean.getTotalPrice());
    }

    /**
     * Assembles the refund header, the item list from the last isCheckedGoods run and the photo
     * ids into one JSON string.
     */
    private void createJson() {
        Gson gson = new Gson();
        RefundAddBean.Refund refund = new RefundAddBean.Refund();
        refund.setOrderid(orderId);
        refund.setOrderNum(orderNum);
        refund.setTotalPrice(totalPrice);
        if (whichType == 0) {
            refund.setCount(returnCount);//退款的时候是退货数量
        } else {
            refund.setCount(exchangeCount);//换货的时候是换货数量
        }
        refund.setReason(reason);
        refund.setType(String.valueOf(whichType));
        refund.setCause("");
        // The picture ids are stored as a JSON array string nested inside the outer JSON.
        refundAddBean.setPicIds(gson.toJson(urlIdsList));
        refundAddBean.setRefund(refund);
        refundAddBean.setRefundItem(refundItemBeans);
        String refundJson = gson.toJson(refundAddBean);
        LogUtil.i(TAG, urlIdsList.size() + "===========" + fileList.size());
        LogUtil.i(TAG, refundJson + "===========json");
        // For example, with two photos the first uploadSuccess gives 1 against 2 and sends
        // nothing; the second gives 2 against 2 and submits.
        if (urlIdsList.size() == fileList.size()) {
            LogUtil.i(TAG, allGoodsCount + "=====allGoodsCount | selectedGoodsCount======" + selectedGoodsCount);
            // For example, an order of 5 goods with 5 selected gives type 1; with 3 selected it
            // gives type 0.
            if (allGoodsCount == selectedGoodsCount) {
                //全额退款
                type = 1;
            } else {
                type = 0;
            }
            mPresenter.refundAdd(refundJson, type);
        }
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    /**
     * Only the after-sale goods overloads of the add and subtract callbacks do work on this
     * screen.
     */
    @Override
    public void onAddClick(ShoppingCartListBean.DataBean selectItem) {

    }

    @Override
    public void onAddClick(PlaceOrderGoodsBean.GoodsListBean.DataBean selectItem) {

    }

    /**
     * After the adapter raises a quantity, the selection is rebuilt only if the item matched by
     * order item id is checked; a count change on an unchecked item has no effect.
     */
    @Override
    public void onAddClick(AfterSalePageBean.CategorysBean.GoodsBean selectItem) {
        for (int z = 0; z < categorysBeans.size(); z++) {
            List<AfterSalePageBean.CategorysBean.GoodsBean> goodsBeans = categorysBeans.get(z).getGoods();
            for (int j = 0; j < goodsBeans.size(); j++) {
                if (goodsBeans.get(j).getOrderItemIdX().equals(selectItem.getOrderItemIdX()) && categorysBeans.get(z).getGoods().get(j).isChecked()) {
                    isCheckedGoods(categorysBeans, z);
                }
            }
        }
    }

    @Override
    public void onSubClick(ShoppingCartListBean.DataBean selectItem) {
    }

    @Override
    public void onSubClick(PlaceOrderGoodsBean.GoodsListBean.DataBean selectItem) {

    }

    /**
     * Mirrors onAddClick for a lowered quantity, again only for a checked item matched by order
     * item id.
     */
    @Override
    public void onSubClick(AfterSalePageBean.CategorysBean.GoodsBean selectItem) {
        for (int i = 0; i < categorysBeans.size(); i++) {
            List<AfterSalePageBean.CategorysBean.GoodsBean> goodsBeans = categorysBeans.get(i).getGoods();
            for (int j = 0; j < goodsBeans.size(); j++) {
                if (goodsBeans.get(j).getOrderItemIdX().equals(selectItem.getOrderItemIdX()) && categorysBeans.get(i).getGoods().get(j).isChecked()) {
                    isCheckedGoods(categorysBeans, i);
                }
            }
        }
    }

    /**
     * The selector limit keeps the total at two photos: with one already picked, one more is
     * allowed; with none, two.
     */
    @NeedsPermission({CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void needPer() {
        if (fileList.size() >= 1) {
            SelectorHelper.selectPictures(this, 1, 1001);
        } else {
            SelectorHelper.selectPictures(this, 2, 1001);
        }
    }

    /**
     * Passes the result to the dispatcher so that needPer, askPer or denyPer follows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ExchangeOrReturnGoodsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dialog receives the request so the user's choice can continue it with proceed or stop it
     * with cancel.
     */
    @OnShowRationale({CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void showPer(PermissionRequest permissionRequest) {
        PermissionDialog.showDialog(permissionRequest, this);
    }

    @OnPermissionDenied({CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain({CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }
}
