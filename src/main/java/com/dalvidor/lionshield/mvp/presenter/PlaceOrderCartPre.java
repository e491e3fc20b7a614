/*
 * Presenter for the ordering screen: it loads goods for a first-level category, keeps the
 * shopping-cart list, changes cart contents and asks the server for the cart total. Each request
 * calls a method on Api and hands each reply to the view. Every reply handler follows the same
 * order: a successful bean goes to a view callback, a 401 bean calls loginAgain, and any other
 * bean shows its message as a toast if the message is not empty. The goods list and the cart list
 * each have their own page counter, mCurrentPage and shopCartPage, so the two lists page
 * independently. The two paged lists use plain Observers so they can drive the refresh indicator;
 * the one-shot calls are wrapped in MySubscriber with a SubscriberListener and a boolean flag.
 */
package com.dalvidor.lionshield.mvp.presenter;

import android.app.Dialog;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.base.ResponseListBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderParentSeriesBean;
import com.dalvidor.lionshield.mvp.model.ShopCartCountBean;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;
import com.dalvidor.lionshield.mvp.view.PlaceOrderCartView;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

public class PlaceOrderCartPre extends BasePresenter<PlaceOrderCartView> {

    /**
     * Page number of the goods list. getRefreshData sets it to 1, and getMoreData raises it before
     * each request and lowers it again when that page fails. It starts at 0, so a getMoreData call
     * with no refresh before it asks for page 1.
     */
    private int mCurrentPage;
    /**
     * Page number of the cart list, kept the same way as mCurrentPage but only by
     * getShopCartRefreshData and getShopCartMoreData, so paging the cart never moves the goods
     * page.
     */
    private int shopCartPage;

    /**
     * 获取商品头部数据
     * @param userKey 用户key
     */
    public void getPlaceOrderHeader(String parentCategoryId, String userKey){
        // Always asks for page 1 and does not read or change mCurrentPage, so loading the header
        // never moves list paging. The whole result bean goes to the view, while the refresh and
        // more paths pass on only getGoodsList().getData().
        Api.findGoods(1, parentCategoryId, userKey)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean<PlaceOrderGoodsBean>>() {
                    @Override
                    public void onNext(ResponseBean<PlaceOrderGoodsBean> bean) {
                        // Checks success first, then 401, then the message. A 401 bean therefore
                        // never shows its own message; it only sends the user to log in again.
                        if (bean.isSuccess()) {
                            getView().getHeaderSuccess(bean.getResult());
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        }
                        else {
                            // An empty or null message is skipped so that a blank toast is never
                            // shown.
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, false));
    }

    /**
     * 获取商品下拉刷新数据
     * @param parentCategoryId 一级分类id
     * @param userKey 用户key
     */
    public void getRefreshData(String parentCategoryId, String userKey) {
        // Resets paging before the request, so after a refresh the next getMoreData asks for page
        // 2.
        mCurrentPage = 1;
        Api.findGoods(mCurrentPage, parentCategoryId, userKey)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<PlaceOrderGoodsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The refresh indicator is turned on at subscribe time. It is turned off
                        // in onComplete on success and in onError on failure, so each way out
                        // clears it.
                        if (isViewAttached()) {
                            getView().showRefreshView(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<PlaceOrderGoodsBean> bean) {
                        if (bean.isSuccess()) {
                            // The page-1 list replaces what the view shows; getMoreData hands its
                            // pages to a separate append callback.
                            getView().getRefreshDataSuccess(bean.getResult().getGoodsList().getData());
                        }
                        else if (bean.is401()) {
                            getView().loginAgain();
                        }
                        else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the throwable and then maps known error types to toasts. An error
                        // type not listed here only logs and hides the spinner, with no toast.
                        LogUtil.i("PlaceOrderSeriesPre", e+"==============");
                        // The indicator is hidden before the toast so the spinner does not stay on
                        // when the request fails.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                        // Order matters only for readability here, because these exception types
                        // do not extend one another; each branch matches exactly one kind of
                        // failure.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                        } else if (e instanceof IllegalStateException) {
                            ToastUtil.showToast("无效状态异常");

                        } else if (e instanceof JsonParseException
                                || e instanceof JSONException
                                || e instanceof ParseException) {
                            ToastUtil.showToast("参数解析错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the spinner after a normal end of the stream; onError hides it
                        // when the stream fails instead.
                        if (isViewAttached()) {
                            getView().showRefreshView(false);
                        }
                    }
                });
    }

    /**
     * 获取商品加载更多数据
     * @param parentCategoryId 一级分类id
     * @param userKey 用户key
     */
    public void getMoreData(String parentCategoryId, String userKey) {
        // Advances the page before the call. For example, after a refresh (page 1) this requests
        // page 2, and both failure paths below set it back to 1.
        mCurrentPage ++;
        Api.findGoods(mCurrentPage, parentCategoryId, userKey)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<PlaceOrderGoodsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBean<PlaceOrderGoodsBean> bean) {
                        // On success the counter stays advanced, so the next load-more asks for
                        // the following page.
                        if (bean.isSuccess()) {
                            getView().getMoreDataSuccess(bean.getResult().getGoodsList().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            mCurrentPage--;
                            getView().getMoreDataFail();
                            // The counter has already been rolled back at this point. A 401 bean
                            // also counts as a failed page, so after logging in again the same
                            // page is requested.
                            if (bean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        mCurrentPage--;
                        // The counter is rolled back before this check, so the page number stays
                        // correct even when the view is gone.
                        if (isViewAttached()) {
                            getView().getMoreDataFail();
                        }
                        // Every network error gets the same generic toast here, unlike the refresh
                        // path, which picks a toast by error type.
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 添加商品到购物车
     * @param goodsId 商品id
     */
    public void addShoppingCart(String goodsId) {
        // The boolean passed to MySubscriber is true for the cart-changing calls and false for the
        // header, category and total loads. The view is only told of success; it is up to the view
        // to reload the cart or the total.
        Api.addShoppingCart(goodsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean bean) {
                        if (bean.isSuccess()) {
                            getView().addCartSuccess();
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, true));
    }

    /**
     * 购物车下拉刷新数据
     */
    public void getShopCartRefreshData() {
        // Resets cart paging, so the next getShopCartMoreData requests page 2.
        shopCartPage = 1;
        Api.findShoppingcartList(shopCartPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<ShoppingCartListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Same indicator rule as getRefreshData but on the cart's own refresh
                        // view: on at subscribe, off in onComplete or onError.
                        if (isViewAttached()) {
                            getView().showShopCartRefreshView(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<ShoppingCartListBean> bean) {
                        if (bean.isSuccess()) {
                            // The cart result is a paged list itself, so getData() is passed on
                            // directly, without the getGoodsList step that the goods response
                            // needs.
                            getView().getShopCartRefreshDataSuccess(bean.getResult().getData());
                        }
                        else if (bean.is401()) {
                            getView().loginAgain();
                        }
                        else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same error-to-toast mapping as the goods refresh. Error types
                        // that are not listed only log and clear the spinner.
                        LogUtil.i("PlaceOrderSeriesPre", e+"==============");
                        if (isViewAttached()) {
                            getView().showShopCartRefreshView(false);
                        }
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showToast("连接超时，请检查您的网络状态");
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showToast("网络中断，请检查您的网络状态");
                        } else if (e instanceof IllegalStateException) {
                            ToastUtil.showToast("无效状态异常");

                        } else if (e instanceof JsonParseException
                                || e instanceof JSONException
                                || e instanceof ParseException) {
                            ToastUtil.showToast("参数解析错误");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().showShopCartRefreshView(false);
                        }
                    }
                });
    }

    /**
     * 获取购物车加载更多数据
     */
    public void getShopCartMoreData() {
        // Same step-then-rollback scheme as getMoreData, applied to shopCartPage. For example, on
        // page 3 a failed request sets it back to 3 so the next call asks for 4 again.
        shopCartPage ++;
        Api.findShoppingcartList(shopCartPage)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<ShoppingCartListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBean<ShoppingCartListBean> bean) {
                        if (bean.isSuccess()) {
                            getView().getShopCartMoreDataSuccess(bean.getResult().getData());
                        } else {
                            // 这一页没来：下次加载更多再要这一页
                            shopCartPage--;
                            // Told of failure for every non-success bean, 401 included, so the
                            // view can stop its load-more footer before any login redirect.
                            getView().getShopCartMoreDataFail();
                            if (bean.is401()) {
                                getView().loginAgain();
                            } else if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络错误：下次加载更多再要这一页
                        shopCartPage--;
                        // The rollback happens before this check, so paging stays right even when
                        // no view is attached to be told.
                        if (isViewAttached()) {
                            getView().getShopCartMoreDataFail();
                        }
                        ToastUtil.showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 购物车移除购物车数据
     * @param ids ids
     */
    public void removeShoppingCart(String ids) {
        // ids is passed to Api as a single string. The view gets removeShoppingcartSuccess without
        // the server result.
        Api.removeShoppingcart(ids)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean bean) {
                        if (bean.isSuccess()) {
                            // No list state is changed here; the view has to refresh the cart or
                            // recount the total itself after a removal.
                            getView().removeShoppingcartSuccess();
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, true));
    }

    /**
     * 修改购物车商品数量
     * @param shoppingcartId 购物车id
     */
    public void editShoppingCarCount(String shoppingcartId, String goodsNums) {
        // Both the cart entry id and the new quantity are passed as strings, exactly as received,
        // with no range or number check before the request.
        Api.editShoppingCarCount(shoppingcartId, goodsNums)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean bean) {
                        if (bean.isSuccess()) {
                            // The success callback carries no data, so the view must keep the
                            // quantity it asked for, or reload the cart, to show the new count.
                            getView().editShoppingCarCountSuccess();
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, true));
    }


    /**
     * 获取订货一级分类
     */
    public void getPlaceOrderParentSeries(){
        // Loads the first-level categories. Their ids are what getPlaceOrderHeader and the goods
        // list methods take as parentCategoryId.
        Api.findCategory()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseListBean<PlaceOrderParentSeriesBean>>() {

                    @Override
                    public void onNext(ResponseListBean<PlaceOrderParentSeriesBean> bean) {
                        if (bean.isSuccess()) {
                            // A list response: getResult() here is the whole category list from
                            // the ResponseListBean.
                            getView().getPlaceOrderParentSeries(bean.getResult());
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, false));
    }

    /**
     * 结算 计算金额
     */
    public void countShoppingCartMoney() {
        // Takes no arguments. The amount comes from the server side of the cart, so it only
        // reflects changes whose requests have already finished.
        Api.countShoppingCartMoney()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new SubscriberListener<ResponseBean<ShopCartCountBean>>() {
                    @Override
                    public void onNext(ResponseBean<ShopCartCountBean> bean) {
                        if (bean.isSuccess()) {
                            // The ShopCartCountBean goes to the view unchanged; this class does no
                            // arithmetic on amounts.
                            getView().getShopCountSuccess(bean.getResult());
                        } else if (bean.is401()) {
                            getView().loginAgain();
                        } else {
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtil.showToast(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onDialog(Dialog customerDialog) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                }, false));
    }
}
