/*
 * Runs the order screen: a tab per parent series, a paged goods list for the chosen category, and
 * a slide-out shopping cart. Each time the fragment becomes visible, it asks the presenter for the
 * parent series, which come back through getPlaceOrderParentSeries and rebuild the tabs. A
 * "chooseSeries-<id>" string event then sets categoryId and reloads the header and goods list.
 * Presenter callbacks fill the goods and cart adapters. The shared flags isLogin, categoryId and
 * enableLoadMore decide whether the stored user key is sent, whether cart requests are made at
 * all, and whether scrolling may request another page.
 */
package com.dalvidor.lionshield.ui;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseFragment;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.mvp.MySubscriber;
import com.dalvidor.lionshield.mvp.SubscriberListener;
import com.dalvidor.lionshield.mvp.model.AfterSalePageBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderGoodsBean;
import com.dalvidor.lionshield.mvp.model.PlaceOrderParentSeriesBean;
import com.dalvidor.lionshield.mvp.model.ShopCartCountBean;
import com.dalvidor.lionshield.mvp.model.ShoppingCartListBean;
import com.dalvidor.lionshield.mvp.model.UserInfoBean;
import com.dalvidor.lionshield.mvp.presenter.PlaceOrderCartPre;
import com.dalvidor.lionshield.mvp.view.PlaceOrderCartView;
import com.dalvidor.lionshield.ui.adapter.PlaceOrderAdapter;
import com.dalvidor.lionshield.ui.adapter.ShoppingCartAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.ui.order.ConfirmOrderActivity;
import com.dalvidor.lionshield.ui.order.PlaceOrderStyleActivity;
import com.dalvidor.lionshield.ui.order.ProductImageActivity;
import com.dalvidor.lionshield.ui.series.ChannelPager2Adapter;
import com.dalvidor.lionshield.ui.series.PlaceOrderSeriesItemFragment;
import com.dalvidor.lionshield.ui.series.SeriesDetailActivity;
import com.dalvidor.lionshield.utils.GlideImageLoader;
import com.dalvidor.lionshield.utils.GlobalFieldShareCenter;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.Regexp;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.widget.AddWidget;
import com.dalvidor.lionshield.widget.CustomView2Pager;
import com.dalvidor.lionshield.widget.DividerItemDecoration;
import com.dalvidor.lionshield.widget.ForAllCustomDialog;
import com.dalvidor.lionshield.widget.RactCornerImg;
import com.dalvidor.lionshield.widget.ShopCarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view callbacks the presenter calls, one refresh and one load-more listener shared
 * by both lists, and the AddWidget click callbacks for goods and cart rows.
 */
public class PlaceOrderFragment extends BaseFragment<PlaceOrderCartView, PlaceOrderCartPre>
    implements PlaceOrderCartView, SwipeRefreshLayout.OnRefreshListener, AddWidget.OnAddClick,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.tab)
  TabLayout tab;
  @BindView(R.id.vp)
  CustomView2Pager vp;
  @BindView(R.id.scrollView)
  NestedScrollView scrollView;
  @BindView(R.id.rv_car_container)
  RecyclerView rvCarContainer;
  @BindView(R.id.srl_car_container)
  SwipeRefreshLayout srlCarContainer;
  @BindView(R.id.srl_placeOrder)
  SwipeRefreshLayout srlPlaceOrder;
  @BindView(R.id.tv_allCleanCart)
  TextView tvAllCleanCart;
  @BindView(R.id.rv_placeOrder)
  RecyclerView rvPlaceOrder;

  @BindView(R.id.car_mainfl)
  ShopCarView shopCarView;
  /**
   * Its visibility is the switch that makes onRefresh and onLoadMoreRequested act on the cart
   * instead of the goods list.
   */
  public LinearLayout cartContainer;
  private PlaceOrderAdapter adapter;
  private ShoppingCartAdapter shoppingCartAdapter;
  /**
   * Holds the last non-empty cart page from the server and is null after an empty result; the
   * clear-all button only offers to clear when this is non-null and non-empty.
   */
  private List<ShoppingCartListBean.DataBean> shoppingCartListBean;

  /**
   * Stays empty until a "chooseSeries" event arrives, and the "loginSuccess" handler skips its
   * goods reload while it is empty.
   */
  private String categoryId = "";
  /**
   * Static, so it is shared by every instance and readable through getTabPosition without a
   * fragment; it is written only when a tab is selected.
   */
  private static int tabPosition;
  /**
   * Only ever set to true, by a successful user-info response or a "loginSuccess" event; it
   * decides whether requests carry the stored "userkey".
   */
  private boolean isLogin = false;
  /**
   * -1 means no series to preselect; initTitle only moves the pager when this is zero or more.
   */
  private int parentPosition = -1;
  /**
   * Gates the scroll-to-bottom paging; getMoreDataSuccess clears it and only sets it again when a
   * page has items, so after an empty page it stays false until a refresh succeeds.
   */
  private boolean enableLoadMore = true;

  /**
   * Runs on every change of visibility, so each return to this page reloads the series tabs and
   * re-checks the login state.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      mPresenter.getPlaceOrderParentSeries();
      isLogin();
      // Both positions must be non-empty for the parent position to be taken, and it must be a
      // decimal integer string because parseInt throws otherwise; if either is empty, the earlier
      // value is kept.
      if (!TextUtils.isEmpty(SeriesDetailActivity.getParentPosition())
          && !TextUtils.isEmpty(SeriesDetailActivity.getChildPosition())) {
        parentPosition = Integer.parseInt(SeriesDetailActivity.getParentPosition());
      }
      LogUtil.i("PlaceOrderFragment", parentPosition + "=====position=====");
    }
  }

  /**
   * Asks the server for user info; on success it marks the user as logged in and loads the cart
   * unless the role is "user". Errors are ignored, so isLogin keeps its previous value.
   */
  private void isLogin() {
    Api.getUserInfo()
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new MySubscriber<>(new SubscriberListener<ResponseBean<UserInfoBean>>() {
              @Override
              public void onNext(ResponseBean<UserInfoBean> t) {
                if (t.isSuccess()) {
                  isLogin = true;
                  if (!GlobalFieldShareCenter.getRole().equals("user")) {
                    mPresenter.getShopCartRefreshData();
                  }
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onDialog(Dialog progressDialog) {
              }
            },true));
  }

  @Override
  protected PlaceOrderCartPre createPresenter() {
    return new PlaceOrderCartPre();
  }

  public static PlaceOrderFragment newInstance() {
    return new PlaceOrderFragment();
  }

  @Override
  protected void lazyLoadData() {
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_place_order;
  }

  /**
   * Sets up the goods list, paging by scroll, the row button handlers and the cart, then registers
   * for string events on the default EventBus.
   */
  @Override
  public void initView(View view) {
    super.initView(view);
    rvPlaceOrder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    rvPlaceOrder.addItemDecoration(new DividerItemDecoration(getActivity(), ContextCompat.getColor(getActivity(), R.color.gray1)));
    adapter = new PlaceOrderAdapter(null, getActivity(), this);
    rvPlaceOrder.setAdapter(adapter);
    srlPlaceOrder.setOnRefreshListener(this);
    adapter.setOnLoadMoreListener(() -> {

    },rvPlaceOrder);
    // Load the next page once the scroll view reaches its bottom
    scrollView.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
          // The scroll offset is compared for exact equality with the maximum offset, for example
          // content 2400 px high in a 1600 px viewport fires at scrollY 800. The user key is sent
          // only when logged in, and an empty string otherwise.
          if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() && enableLoadMore) {
            if (isLogin) {
              mPresenter.getMoreData(categoryId, (String) SPUtils.getSp("userkey", ""));
            } else {
              mPresenter.getMoreData(categoryId, "");
            }
          }
        });
    // Handles the buttons inside a goods row: the picture opens the product image screen with that
    // row's content, and the add button puts the selected quantity into the cart.
    adapter.setOnItemChildClickListener((BaseQuickAdapter adapter1, View view1, int position) -> {
      switch (view1.getId()){
        case R.id.iv_pic:
          openFragWithStr(ProductImageActivity.class,"content",adapter.getData().get(position).getContent());
          break;
        case R.id.tv_addCart:
          // A selected count of zero or less shows a toast and returns before anything is sent or
          // disabled.
          if(adapter.getData().get(position).getSelectCount() <= 0){
            showToast("添加商品数量不能少于一件");
            return;
          }
          PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean = adapter.getData().get(position);
          LogUtil.i("PlaceOrderFragment",GlobalFieldShareCenter.getRole() + "================" + !isLogin);
          // The request goes out only for a logged-in user whose role is non-empty and not "user".
          // Gson turns the map into a JSON object with goodsid, title and count, for example count
          // 3 gives "count":3.
          if (!TextUtils.isEmpty(GlobalFieldShareCenter.getRole()) && !Regexp.checkStr(GlobalFieldShareCenter.getRole()).equals("user") && isLogin) {
            Map<String,Object> jsonParams = new HashMap<>();
            jsonParams.put("goodsid",goodsBean.getGoodsId());
            jsonParams.put("title",goodsBean.getTitle());
            jsonParams.put("count",goodsBean.getSelectCount());
            String json = new Gson().toJson(jsonParams);
            mPresenter.addShoppingCart(json);
          }else {
            showToast("您没有权限访问，请登录或切换账号登录");
          }
          // The row that holds the tapped button
          TextView addButton = rvPlaceOrder.findContainingItemView(view1).findViewById(R.id.tv_addCart);
          AddWidget addWidget = rvPlaceOrder.findContainingItemView(view1).findViewById(R.id.addWidget_goods);
          if(addButton !=null){
            addButton.setEnabled(false);
          }
          if(addWidget !=null){
            addWidget.clearCart();
          }
          break;
      }
    });
    initCart(view);
    EventBus.getDefault().register(this);
  }

  /**
   * The cart list uses the same refresh and load-more listener as the goods list. A row's child
   * click removes only that item by sending a one-element JSON array of its cart id, for example
   * ["42"].
   */
  private void initCart(View view) {
    rvCarContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    shoppingCartAdapter = new ShoppingCartAdapter(null, getActivity(), this);
    rvCarContainer.setAdapter(shoppingCartAdapter);
    srlCarContainer.setOnRefreshListener(this);
    shoppingCartAdapter.setOnLoadMoreListener(this, rvCarContainer);
    shoppingCartAdapter.setOnItemChildClickListener(
        (BaseQuickAdapter adapter1, View view1, int position) -> {
          List<String> list = new ArrayList<>();
          list.add(shoppingCartAdapter.getData().get(position).getShoppingcartId());
          String json = new Gson().toJson(list);
          mPresenter.removeShoppingCart(json);
        });

    tvAllCleanCart.setOnClickListener(v -> {
      if (shoppingCartListBean!=null && shoppingCartListBean.size() != 0) {
        ForAllCustomDialog.Builder builder = new ForAllCustomDialog.Builder(getActivity());
        builder.setMessage("确定清空购物车？");
        builder.setPositiveButton(R.string.info_ok, (dialog1, which) -> {
          // "-1" removes every item in the cart
          String json = "-1";
          mPresenter.removeShoppingCart(json);
          dialog1.dismiss();
        });
        builder.setNegativeButton(R.string.info_cancel, (dialog1, which) -> dialog1.dismiss());
        Dialog dialog = builder.create();
        // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      } else {
        showToast("购物车已空，无需清除");
      }
    });
    cartContainer = view.findViewById(R.id.cart_container);
    View blackView = view.findViewById(R.id.blackview);
    shopCarView.hideCartContainer(cartContainer, blackView);
    // Tapping the cart bar reloads the cart only for a logged-in user whose role is not "user".
    shopCarView.setOnClickListener(v -> {
      if (isLogin && !GlobalFieldShareCenter.getRole().equals("user")) {
        mPresenter.getShopCartRefreshData();
      }
    });
    TextView carCommit = shopCarView.findViewById(R.id.car_commit);
    carCommit.setOnClickListener(v -> {
      // Traders and agents first pick an order style; every other role goes straight to order
      // confirmation with orderType 0.
      if (GlobalFieldShareCenter.getRole().equals("trader") || GlobalFieldShareCenter.getRole().equals("agent")) {
        openFrag(PlaceOrderStyleActivity.class);
      } else {
        openFragWithStr(ConfirmOrderActivity.class,"orderType",0);
      }
    });
  }

  /**
   * Builds one child fragment per parent series, in list order, so tab index i always maps to
   * parentSeriesBeans.get(i) in the selection listener below. Called again on every series
   * response, it replaces the pager adapter each time.
   */
  private void initTitle(List<PlaceOrderParentSeriesBean> parentSeriesBeans) {
    List<Fragment> fragments = new ArrayList<>();
    for (int i = 0; i < parentSeriesBeans.size(); i++) {
      Fragment fragment = PlaceOrderSeriesItemFragment.newInstance(parentSeriesBeans.get(i).getCategoryId());
      fragments.add(fragment);
    }
    ChannelPager2Adapter channelPager2Adapter = new ChannelPager2Adapter(getChildFragmentManager(), fragments, parentSeriesBeans);
    vp.setAdapter(channelPager2Adapter);
    // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
    vp.setOffscreenPageLimit(0);
    // Drops the listeners of an earlier visit; setupWithViewPager adds the pager's own again.
    tab.clearOnTabSelectedListeners();
    tab.setupWithViewPager(vp);
    // Posted so it runs after layout, when the tab strip's measured width is known; that width
    // then becomes the strip's minimum width.
    tab.post(() -> {
      ViewGroup slidingTabStrip = (ViewGroup) tab.getChildAt(0);
      slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth());
    });
    // A height of 0 hides the selection underline.
    tab.setSelectedTabIndicatorHeight(0);
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {

      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    // 禁止左右滑动
    vp.setScanScroll(false);
    // Added after setupWithViewPager so it survives the clearing above. On selection it records
    // the index and posts "refreshTab-<categoryId>", for example category 7 gives "refreshTab-7".
    tab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        tabPosition = tab.getPosition();
        EventBus.getDefault().post("refreshTab" + "-" + parentSeriesBeans.get(tab.getPosition()).getCategoryId());
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    // 从系列详情进入时选中其父级系列
    if (parentPosition >= 0) {
      // ViewPager clamps the index into the range of pages, and the tab row follows the pager
      // through setupWithViewPager.
      vp.setCurrentItem(parentPosition);
    }
  }

  /**
   * Static accessors for the index last selected in any instance.
   */
  public static int getTabPosition() {
    return tabPosition;
  }

  public static void setTabPosition(int tabPosition) {
    PlaceOrderFragment.tabPosition = tabPosition;
  }

  /**
   * Serves both swipe layouts: with the cart open it reloads the cart, otherwise it reloads the
   * goods of the current categoryId. The empty view is set first, so an empty result shows it.
   */
  @Override public void onRefresh() {
    if (cartContainer.getVisibility() == View.VISIBLE) {
      mPresenter.getShopCartRefreshData();
    } else {
      adapter.setEmptyView(R.layout.empty_layout,rvPlaceOrder);
      if(isLogin){
        mPresenter.getRefreshData(categoryId, (String) SPUtils.getSp("userkey", ""));
      }else {
        mPresenter.getRefreshData(categoryId, "");
      }
    }
  }

  /**
   * Posting queues the spinner change on the view's message queue instead of setting it during the
   * caller's work.
   */
  @Override public void showRefreshView(Boolean status) {
    srlPlaceOrder.post(() -> srlPlaceOrder.setRefreshing(status));
  }

  @Override public void showShopCartRefreshView(Boolean status) {
    srlCarContainer.post(() -> srlCarContainer.setRefreshing(status));
  }

  /**
   * Replaces the list and re-enables scroll paging; a page with fewer than 10 items, for example
   * 7, marks the end at once.
   */
  @Override public void getRefreshDataSuccess(List<PlaceOrderGoodsBean.GoodsListBean.DataBean> goodsListBeans) {
    enableLoadMore = true;
    adapter.setNewData(goodsListBeans);
    if (goodsListBeans.size() < 10) {
      adapter.loadMoreEnd();
    }
  }

  /**
   * A non-empty page is appended and paging re-enabled; an empty page marks the end and leaves
   * paging off.
   */
  @Override public void getMoreDataSuccess(List<PlaceOrderGoodsBean.GoodsListBean.DataBean> goodsListBeans) {
    enableLoadMore = false;
    if (goodsListBeans.size() != 0) {
      adapter.addData(goodsListBeans);
      adapter.loadMoreComplete();
      enableLoadMore = true;
    } else {
      adapter.loadMoreEnd();
    }
  }

  @Override public void getMoreDataFail() {
    adapter.loadMoreFail();
  }

  /**
   * Inflates a fresh header and shows the first category picture, so getCategoryPic must hold at
   * least one entry.
   */
  @Override public void getHeaderSuccess(PlaceOrderGoodsBean placeOrderGoodsBean) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_place_order_item_header, null);
    RactCornerImg placeOrderHeader = view.findViewById(R.id.iv_placeOrder_header);
    GlideImageLoader.loadImage(getActivity(), placeOrderGoodsBean.getCategoryPic().get(0).getUrl(), placeOrderHeader);
    adapter.setHeaderView(view);
  }

  /**
   * After a cart change succeeds, the whole cart is reloaded from the server instead of being
   * patched locally.
   */
  @Override public void addCartSuccess() {
    showToast("添加成功");
    mPresenter.getShopCartRefreshData();
  }

  @Override public void removeShoppingcartSuccess() {
    mPresenter.getShopCartRefreshData();
  }

  @Override
  public void editShoppingCarCountSuccess() {
    mPresenter.getShopCartRefreshData();
  }

  @Override public void getShopCartRefreshDataSuccess(List<ShoppingCartListBean.DataBean> shoppingCartListBeans) {
    // A list whose first element is null counts as an empty cart, and an empty cart clears the
    // stored list. The totals come from countShoppingCartMoney rather than a local sum.
    if (shoppingCartListBeans != null && shoppingCartListBeans.size() > 0 && shoppingCartListBeans.get(0) != null) {
      LogUtil.i("PlaceOrderFragment", shoppingCartListBeans.size() + "==============getShopCartRefreshDataSuccess");
      shoppingCartListBean = shoppingCartListBeans;
      // The badge and totals are not computed here; they arrive later through getShopCountSuccess.
      mPresenter.countShoppingCartMoney();
      shoppingCartAdapter.setNewData(shoppingCartListBeans);
    } else {
      shoppingCartListBean = null;
      // With no items, countShoppingCartMoney is not called, so the badge and amount are zeroed
      // directly.
      shopCarView.showBadge(0);
      shopCarView.updateAmount(0, BigDecimal.valueOf(0));
      shoppingCartAdapter.setEmptyView(R.layout.empty_layout,rvCarContainer);
      shoppingCartAdapter.setNewData(null);
    }
  }

  /**
   * Appends a further cart page, and an empty page marks the end of the cart list.
   */
  @Override public void getShopCartMoreDataSuccess(List<ShoppingCartListBean.DataBean> shoppingCartListBeans) {
    if (shoppingCartListBeans.size() != 0) {
      shoppingCartAdapter.addData(shoppingCartListBeans);
      shoppingCartAdapter.loadMoreComplete();
    } else {
      shoppingCartAdapter.loadMoreEnd();
    }
  }

  @Override public void getShopCartMoreDataFail() {
    shoppingCartAdapter.loadMoreFail();
  }

  @Override public void getPlaceOrderParentSeries(List<PlaceOrderParentSeriesBean> parentSeriesBeans) {
    initTitle(parentSeriesBeans);
  }

  @Override
  public void getShopCountSuccess(ShopCartCountBean shopCartCountBean) {
    // The badge shows num, while count and the total money go to the amount line; both counts must
    // parse as integers.
    int num = Integer.parseInt(Regexp.checkZone(shopCartCountBean.getNum()));
    int count = Integer.parseInt(Regexp.checkZone(shopCartCountBean.getCount()));
    BigDecimal totalMoney = Regexp.checkZone(shopCartCountBean.getTotalMoney());
    LogUtil.i("getShopCountSuccess",count + "==============");
    shopCarView.showBadge(num);
    shopCarView.updateAmount(count,totalMoney);
  }

  @Override
  public void loginAgain() {
    openFrag(LoginActivity.class);
  }

  /**
   * Reacts to string events. For "chooseSeries" the text after the first '-' becomes the category,
   * so "chooseSeries-12" gives "12" and "chooseSeries-12-3" also gives "12". Then the header is
   * requested and onRefresh runs, which reloads goods only while the cart is hidden.
   */
  @Subscribe public void Event(String event) {
    if (event.contains("chooseSeries")) {
      categoryId = event.split("-")[1];
      LogUtil.i("PlaceOrderFragment","chooseSeries===" + categoryId);
      if(isLogin){
        mPresenter.getPlaceOrderHeader(categoryId, (String) SPUtils.getSp("userkey", ""));
      }else {
        mPresenter.getPlaceOrderHeader(categoryId, "");
      }
      onRefresh();
    }
    // Exact match here and below, unlike the contains test for "chooseSeries".
    if(event.equals("cleanCart")){
      mPresenter.getShopCartRefreshData();
    }
    // A login from elsewhere marks this screen logged in, loads the cart for roles other than
    // "user", and reloads goods with the user key once a category is chosen.
    if (event.equals("loginSuccess")) {
      isLogin = true;
      if (!Regexp.checkStr(GlobalFieldShareCenter.getRole()).equals("user")) {
        mPresenter.getShopCartRefreshData();
      }
      if(!TextUtils.isEmpty(categoryId)){
        mPresenter.getRefreshData(categoryId, (String) SPUtils.getSp("userkey", ""));
      }
    }
  }

  @Override
  public void onAddClick(AfterSalePageBean.CategorysBean.GoodsBean goodsBean) {

  }

  @Override
  public void onSubClick(AfterSalePageBean.CategorysBean.GoodsBean goodsBean) {

  }

  @Override
  public void onAddClick(PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean) {

  }

  /**
   * Sends the widget's new count for that cart row; a null bean is ignored.
   */
  @Override public void onAddClick(ShoppingCartListBean.DataBean goodsBean) {
    if (goodsBean != null) {
      mPresenter.editShoppingCarCount(goodsBean.getShoppingcartId(),String.valueOf(goodsBean.getSelectCount()));
    }
  }

  @Override
  public void onSubClick(PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean) {

  }

  /**
   * Reducing a cart row to zero removes it with a one-element id array instead of sending a count
   * of 0.
   */
  @Override public void onSubClick(ShoppingCartListBean.DataBean goodsBean) {
    if (goodsBean != null) {
      if(goodsBean.getSelectCount() == 0){
        List<String> list = new ArrayList<>();
        list.add(goodsBean.getShoppingcartId());
        String json = new Gson().toJson(list);
        mPresenter.removeShoppingCart(json);
      }else {
        mPresenter.editShoppingCarCount(goodsBean.getShoppingcartId(),String.valueOf(goodsBean.getSelectCount()));
      }
    }
  }

  private void dealShopCart(List<ShoppingCartListBean.DataBean> shoppingCartListBeans) {
    LogUtil.i("PlaceOrderFragment", "==============getShopCartRefreshDataSuccess2");
    BigDecimal money =new BigDecimal( 0.00d);
    int total = 0;
    for (int i = 0; i < shoppingCartListBeans.size(); i++) {
      total += (shoppingCartListBeans.get(i).getCount());
      if (shoppingCartListBeans.get(i).getPrice() != null) {
        money = money.add((new BigDecimal(Double.parseDouble(shoppingCartListBeans.get(i).getPrice())).multiply(BigDecimal.valueOf(shoppingCartListBeans.get(i).getCount())).setScale(2, BigDecimal.ROUND_HALF_UP)));
      }
      LogUtil.i("PlaceOrderFragment", total + "==============total=========" + shoppingCartListBeans.get(i).getCount());
    }
    shopCarView.showBadge(shoppingCartListBeans.size());
    shopCarView.updateAmount(total, money);
  }

  private void dealCar(PlaceOrderGoodsBean.GoodsListBean.DataBean goodsBean) {
    BigDecimal money = new BigDecimal(0.00d);
    int total = 0;
    int pos = -1;
    boolean found = false;
    List<PlaceOrderGoodsBean.GoodsListBean.DataBean> data = adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      PlaceOrderGoodsBean.GoodsListBean.DataBean temp = data.get(i);
      if (temp.getGoodsId().equals(goodsBean.getGoodsId())) {
        found = true;
        if (goodsBean.getSelectCount() == 0) {
          temp = goodsBean;
          pos = i;
        } else {
          adapter.setData(i, goodsBean);
          temp = goodsBean;
        }
      }
      total += (temp.getSelectCount());
      money = money.add((new BigDecimal(Double.parseDouble(temp.getPrice())).multiply(BigDecimal.valueOf(temp.getSelectCount()))));
    }
    if (pos >= 0) {
      adapter.remove(pos);
    } else if(!found && goodsBean.getSelectCount() >0){
      adapter.addData(goodsBean);
      money = money.add((new BigDecimal(Double.parseDouble(goodsBean.getPrice())).multiply(BigDecimal.valueOf(goodsBean.getSelectCount()))));
      total += (goodsBean.getSelectCount());
    }
    shopCarView.showBadge(total);
    shopCarView.updateAmount(total, money);
  }

  /**
   * Paging is only requested for the cart here; the goods list pages through the scroll listener
   * in initView instead.
   */
  @Override public void onLoadMoreRequested() {
    if (cartContainer.getVisibility() == View.VISIBLE) {
      mPresenter.getShopCartMoreData();
    }
  }
}
