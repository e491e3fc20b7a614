/*
 * Builds, on demand, one Retrofit service for the app's server and gives each endpoint a static
 * wrapper. Each wrapper asks service() for the proxy, which rebuilds the OkHttp client and
 * Retrofit instance only when the configured address changes, then passes the call's Observable
 * through schedule. An interceptor on the shared client sends the saved session cookie with every
 * request and stores any new one the server returns, so calls that need a session only work after
 * a login reply has set one. Gson decodes replies into ResponseBean, ResponseListBean or, for a
 * few endpoints, a bare bean.
 */
package com.dalvidor.lionshield.mvp;

import android.text.TextUtils;

import com.dalvidor.lionshield.alipay.AliPayBean;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.base.ResponseListBean;
import com.dalvidor.lionshield.mvp.model.*;
import com.dalvidor.lionshield.update.MyUpdateBean;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.wxapi.bean.WXSignBean;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every call to the app's server. Each method posts its arguments as form fields to the path of
 * its own name, on an io thread, and delivers the reply on the main thread.
 */
public class Api {

    /**
     * The server's address: the system property "lionshield.server", else this machine.
     */
    public static final String SERVER_PROPERTY = "lionshield.server";
    /**
     * Used when the property is unset. Retrofit rejects a base URL whose path does not end in a
     * slash, so any value given for the property needs the trailing slash this default has.
     */
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";
    //登录会话的Cookie保存在SPUtils里，SPUtils.clear()即丢弃
    private static final String SESSION_KEY = "cookie";

    /**
     * The address the cached apiService was built for; compared with the current property on every
     * call to decide whether to rebuild.
     */
    private static String baseUrl;
    private static ApiService apiService;

    /**
     * Returns the cached proxy, building it first when there is none or the address has changed.
     * Synchronized so only one thread at a time checks and replaces the two static fields; every
     * public wrapper goes through here.
     */
    private static synchronized ApiService service() {
        // Read on every call rather than once, so setting the property at run time redirects the
        // next wrapper call without restarting the app.
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // Example: the first call with the property unset builds for the default; if the property
        // is later set to another address, the next call sees url differ from baseUrl and builds a
        // fresh client and proxy. Observables created earlier keep using the old proxy.
        if (apiService == null || !url.equals(baseUrl)) {
            // Fifteen seconds to connect and thirty to read a reply; past either, the Observable
            // ends with an error instead of a value.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Runs for every request made through this client, the multipart upload
                        // included.
                        Request.Builder request = chain.request().newBuilder();
                        String session = (String) SPUtils.getSp(SESSION_KEY, "");
                        // Before any session has been saved the lookup yields nothing usable and
                        // the request goes out without a Cookie header.
                        if (!TextUtils.isEmpty(session)) {
                            request.header("Cookie", session);
                        }
                        // The reply is inspected before it is handed back, so a new session is
                        // saved before the subscriber even sees the result.
                        Response response = chain.proceed(request.build());
                        // OkHttp's header returns only the last Set-Cookie line when the server
                        // sends several, so only that cookie is kept.
                        String cookie = response.header("Set-Cookie");
                        if (cookie != null) {
                            // Keeps the name=value part and drops the attributes: "sid=abc;
                            // Path=/; HttpOnly" is saved as "sid=abc". A reply without Set-Cookie
                            // leaves the saved value as it was, so one session carries over to
                            // every later call.
                            SPUtils.putSp(SESSION_KEY, cookie.split(";")[0]);
                        }
                        return response;
                    })
                    .build();
            // Gson maps reply JSON onto the declared bean types and the RxJava2 adapter turns each
            // call into an Observable. An HTTP status outside 200 to 299 reaches subscribers as an
            // HttpException error rather than a ResponseBean, so isSuccess and is401 only ever see
            // codes carried inside the JSON body.
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after a successful build: if Retrofit throws on a malformed address,
            // both fields keep their previous values and the next call tries again.
            baseUrl = url;
        }
        return apiService;
    }

    //网络请求在io线程，结果回到主线程
    private static <T> Observable<T> schedule(Observable<T> observable) {
        // Because every wrapper passes through here, subscribers can touch views in onNext and
        // onError without switching threads. Nothing is sent until something subscribes, and each
        // separate subscription sends the request again.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * service() runs when this method is called, not when the result is subscribed, so the address
     * in force at this moment is the one the request goes to.
     */
    public static Observable<ResponseBean> addShoppingCart(String goodsId) {
        return schedule(service().addShoppingCart(goodsId));
    }

    /**
     * The whole address is passed as a single prepared string in the form field body; it is
     * form-encoded but not otherwise changed.
     */
    public static Observable<ResponseBean> addressAdd(String body) {
        return schedule(service().addressAdd(body));
    }

    public static Observable<ResponseBean> addressDelete(String addressId) {
        return schedule(service().addressDelete(addressId));
    }

    /**
     * page is sent as decimal text, so page 2 becomes page=2 in the form body.
     */
    public static Observable<ResponseBean<AddressListBean>> addressDisplay(int page) {
        return schedule(service().addressDisplay(page));
    }

    /**
     * No arguments, so the POST carries no form fields at all; see the note on the interface's
     * parameterless methods.
     */
    public static Observable<ResponseBean<DefaultAddressBean>> addressGetDefault() {
        return schedule(service().addressGetDefault());
    }

    public static Observable<ResponseBean> addressUpdate(String body) {
        return schedule(service().addressUpdate(body));
    }

    public static Observable<ResponseBean> addressUpdateDef(String body) {
        return schedule(service().addressUpdateDef(body));
    }

    /**
     * orderId and type are both sent as text, two fields in one form.
     */
    public static Observable<ResponseBean<AfterSalePageBean>> afterSalePage(String orderId, String type) {
        return schedule(service().afterSalePage(orderId, type));
    }

    /**
     * The reply's AliPayBean holds the order string to hand to PayTask; walletMoney travels as
     * text, not as a number.
     */
    public static Observable<ResponseBean<AliPayBean>> aliPayOrder(String orderId, String walletMoney) {
        return schedule(service().aliPayOrder(orderId, walletMoney));
    }

    /**
     * category is sent as decimal text next to account, name, amount and amountId, five fields in
     * all.
     */
    public static Observable<ResponseBean> aliPayWithdraw(String account, String name, String amount, int category, String amountId) {
        return schedule(service().aliPayWithdraw(account, name, amount, category, amountId));
    }

    /**
     * Decoded through ResponseListBean, so getResult() yields a List of ArticleBean rather than a
     * single bean.
     */
    public static Observable<ResponseListBean<ArticleBean>> article(String type) {
        return schedule(service().article(type));
    }

    /**
     * Also a list reply: getResult() is a List of BannerPicBean for the given seat value.
     */
    public static Observable<ResponseListBean<BannerPicBean>> bannerPic(String seat) {
        return schedule(service().bannerPic(seat));
    }

    public static Observable<ResponseBean<BannerPicDetailBean>> bannerPicDetails(String articleId) {
        return schedule(service().bannerPicDetails(articleId));
    }

    public static Observable<ResponseBean> bindWx(String openId, String wxName) {
        return schedule(service().bindWx(openId, wxName));
    }

    /**
     * type is an int and goes out as decimal text beside the text id and amount.
     */
    public static Observable<ResponseBean> cashFranchise(String id, String amount, int type) {
        return schedule(service().cashFranchise(id, amount, type));
    }

    public static Observable<ResponseBean<SeriesParentBean>> categoryParent() {
        return schedule(service().categoryParent());
    }

    /**
     * The page number and parentId are sent together; the single bean in the result is
     * SeriesSecondBean.
     */
    public static Observable<ResponseBean<SeriesSecondBean>> categorySecond(int page, String parentId) {
        return schedule(service().categorySecond(page, parentId));
    }

    public static Observable<ResponseBean> changePassword(String phone, String code, String password, String confirmPassword) {
        return schedule(service().changePassword(phone, code, password, confirmPassword));
    }

    public static Observable<ResponseBean> changePhone(String newPhone, String code, String password) {
        return schedule(service().changePhone(newPhone, code, password));
    }

    public static Observable<ResponseBean> changeShopName(String shopName, String shopAddress) {
        return schedule(service().changeShopName(shopName, shopAddress));
    }

    public static Observable<ResponseBean<ShopCartCountBean>> countShoppingCartMoney() {
        return schedule(service().countShoppingCartMoney());
    }

    /**
     * page and keyWord share one form; if keyWord is null Retrofit leaves that field out and only
     * page is sent.
     */
    public static Observable<ResponseBean<DistributorsListBean>> distributors(int page, String keyWord) {
        return schedule(service().distributors(page, keyWord));
    }

    public static Observable<ResponseBean<WithdrawListBean>> drawithDetail(int page) {
        return schedule(service().drawithDetail(page));
    }

    public static Observable<ResponseBean> editShoppingCarCount(String id, String count) {
        return schedule(service().editShoppingCarCount(id, count));
    }

    public static Observable<ResponseBean<ElectriciansListBean>> electricians(int page, String keyWord) {
        return schedule(service().electricians(page, keyWord));
    }

    /**
     * Parameterless and list-valued; findCategory2 below sends a parentId field and also returns a
     * list.
     */
    public static Observable<ResponseListBean<PlaceOrderParentSeriesBean>> findCategory() {
        return schedule(service().findCategory());
    }

    public static Observable<ResponseListBean<PlaceOrderSeriesBean>> findCategory2(String parentId) {
        return schedule(service().findCategory2(parentId));
    }

    public static Observable<ResponseBean<SeriesDetailBean>> findCategoryDetails(String categoryId) {
        return schedule(service().findCategoryDetails(categoryId));
    }

    /**
     * Three fields: page as decimal text, categoryId and userKey as text; a null userKey is left
     * out of the form.
     */
    public static Observable<ResponseBean<PlaceOrderGoodsBean>> findGoods(int page, String categoryId, String userKey) {
        return schedule(service().findGoods(page, categoryId, userKey));
    }

    public static Observable<ResponseBean<ShoppingCartListBean>> findShoppingcartList(int page) {
        return schedule(service().findShoppingcartList(page));
    }

    public static Observable<ResponseBean<BindWxBean>> getBindWx() {
        return schedule(service().getBindWx());
    }

    public static Observable<ResponseBean<FranchiseFundBean>> getFranchiseFund() {
        return schedule(service().getFranchiseFund());
    }

    public static Observable<ResponseBean<SubordinateDetailBean>> getInfoById(String userId) {
        return schedule(service().getInfoById(userId));
    }

    /**
     * Both page and type are ints, each sent as decimal text.
     */
    public static Observable<ResponseBean<MessageCentralBean>> getMsg(int page, int type) {
        return schedule(service().getMsg(page, type));
    }

    public static Observable<ResponseBean<MsgPreBean>> getPreMessage() {
        return schedule(service().getPreMessage());
    }

    public static Observable<ResponseBean<QrCodeBean>> getQrCode() {
        return schedule(service().getQrCode());
    }

    public static Observable<ResponseBean<RefundMoneyBean>> getRefundMoney(String goods) {
        return schedule(service().getRefundMoney(goods));
    }

    public static Observable<ResponseBean<UserInfoBean>> getUserInfo() {
        return schedule(service().getUserInfo());
    }

    /**
     * Not wrapped in ResponseBean: the whole reply JSON is decoded straight into MsgNumberBean, so
     * there is no isSuccess or is401 to check on it.
     */
    public static Observable<MsgNumberBean> getUserNoReadMessageCount() {
        return schedule(service().getUserNoReadMessageCount());
    }

    public static Observable<ResponseBean<CallBean>> getUserPhone() {
        return schedule(service().getUserPhone());
    }

    public static Observable<ResponseBean<WalletDetailListBean>> getWalletDetail(int page) {
        return schedule(service().getWalletDetail(page));
    }

    public static Observable<ResponseBean<WalletMoneyBean>> getWalletMoney() {
        return schedule(service().getWalletMoney());
    }

    /**
     * page and type are ints, sent as decimal text; the result bean is InstallGrantListBean.
     */
    public static Observable<ResponseBean<InstallGrantListBean>> installSubsidyDetail(int page, int type) {
        return schedule(service().installSubsidyDetail(page, type));
    }

    /**
     * Like the unread count, the reply is decoded straight into LogisticsBean with no ResponseBean
     * envelope around it.
     */
    public static Observable<LogisticsBean> kuaidi(String orderId) {
        return schedule(service().kuaidi(orderId));
    }

    /**
     * If the reply sets a cookie the interceptor saves it and every later call sends it back. A
     * null openId is left out of the form, so a phone and password login sends just those two
     * fields.
     */
    public static Observable<ResponseBean> login(String password, String phone, String openId) {
        return schedule(service().login(password, phone, openId));
    }

    /**
     * The saved cookie is sent with this request like any other; this method itself does not
     * remove it from SPUtils.
     */
    public static Observable<ResponseBean> logout() {
        return schedule(service().logout());
    }

    public static Observable<ResponseBean<CallBean>> myCall() {
        return schedule(service().myCall());
    }

    public static Observable<ResponseBean<InstallGrantBean>> myInstallSubsidy() {
        return schedule(service().myInstallSubsidy());
    }

    public static Observable<ResponseBean> myOption(String pics, String content) {
        return schedule(service().myOption(pics, content));
    }

    public static Observable<ResponseBean> openRed(String id) {
        return schedule(service().openRed(id));
    }

    public static Observable<ResponseBean> orderCancel(String orderId) {
        return schedule(service().orderCancel(orderId));
    }

    public static Observable<ResponseBean> orderConfirmCancel(String orderId) {
        return schedule(service().orderConfirmCancel(orderId));
    }

    public static Observable<ResponseBean> orderConfirmReceived(String orderId) {
        return schedule(service().orderConfirmReceived(orderId));
    }

    public static Observable<ResponseBean> orderDelete(String orderId) {
        return schedule(service().orderDelete(orderId));
    }

    public static Observable<ResponseBean<OrderInfoDetailBean>> orderDetail(String orderId) {
        return schedule(service().orderDetail(orderId));
    }

    /**
     * page, state and userId go out as three fields; a null state or userId is omitted from the
     * form.
     */
    public static Observable<ResponseBean<OrderListBean>> orderList(int page, String state, String userId) {
        return schedule(service().orderList(page, state, userId));
    }

    public static Observable<ResponseBean> orderRefuse(String orderId) {
        return schedule(service().orderRefuse(orderId));
    }

    /**
     * Four text fields posted together; the reply carries no result bean beyond code and message.
     */
    public static Observable<ResponseBean> orderSubmit(String orderId, String name, String phone, String address) {
        return schedule(service().orderSubmit(orderId, name, phone, address));
    }

    /**
     * Parameterless; the reply's AliPayBean carries the order string for PayTask, the same shape
     * aliPayOrder returns.
     */
    public static Observable<ResponseBean<AliPayBean>> payFranchiseFundAliPay() {
        return schedule(service().payFranchiseFundAliPay());
    }

    /**
     * Parameterless; the reply's WXSignBean is the same result type weChatPayOrder returns.
     */
    public static Observable<ResponseBean<WXSignBean>> payFranchiseFundWeChat() {
        return schedule(service().payFranchiseFundWeChat());
    }

    public static Observable<ResponseBean> readMessage() {
        return schedule(service().readMessage());
    }

    /**
     * page and status are ints, sent as decimal text.
     */
    public static Observable<ResponseBean<RedPacketListBean>> redList(int page, int status) {
        return schedule(service().redList(page, status));
    }

    /**
     * all is an int sent as decimal text beside the prepared body string.
     */
    public static Observable<ResponseBean> refundAdd(String body, int all) {
        return schedule(service().refundAdd(body, all));
    }

    public static Observable<ResponseBean> refundAuditing(String id, String result, String reason) {
        return schedule(service().refundAuditing(id, result, reason));
    }

    public static Observable<ResponseBean> refundDel(String id) {
        return schedule(service().refundDel(id));
    }

    public static Observable<ResponseBean<RefundInfoDetailBean>> refundDetail(String id) {
        return schedule(service().refundDetail(id));
    }

    /**
     * page goes out as decimal text and status as text.
     */
    public static Observable<ResponseBean<RefundListBean>> refundList(int page, String status) {
        return schedule(service().refundList(page, status));
    }

    public static Observable<ResponseListBean<RefundReasonBean>> refundReason(String type) {
        return schedule(service().refundReason(type));
    }

    /**
     * Ten text fields in one form; any of them passed as null, such as the two WeChat ids, is left
     * out of the request.
     */
    public static Observable<ResponseBean> register(String phone, String code, String password, String confirmPassword, String district, String shopName, String shopAddress, String name, String wxOpenId, String wxUnionId) {
        return schedule(service().register(phone, code, password, confirmPassword, district, shopName, shopAddress, name, wxOpenId, wxUnionId));
    }

    public static Observable<ResponseBean> removeShoppingcart(String id) {
        return schedule(service().removeShoppingcart(id));
    }

    public static Observable<ResponseBean> resetPassword(String phone, String code, String password, String confirmPassword) {
        return schedule(service().resetPassword(phone, code, password, confirmPassword));
    }

    public static Observable<ResponseBean<RoleBean>> rolesAndPermissions() {
        return schedule(service().rolesAndPermissions());
    }

    /**
     * time and userType are both sent as text; the result bean is SaleStarBean.
     */
    public static Observable<ResponseBean<SaleStarBean>> salesStar(String time, String userType) {
        return schedule(service().salesStar(time, userType));
    }

    public static Observable<ResponseBean> sendSmsCode(String phone) {
        return schedule(service().sendSmsCode(phone));
    }

    /**
     * A single int field; the result bean is SettlementBean.
     */
    public static Observable<ResponseBean<SettlementBean>> settlement(int type) {
        return schedule(service().settlement(type));
    }

    /**
     * Four text fields; a successful reply carries an OrderSuccessBean as its result.
     */
    public static Observable<ResponseBean<OrderSuccessBean>> submitOrder(String orders, String cartIds, String electricianId, String address) {
        return schedule(service().submitOrder(orders, cartIds, electricianId, address));
    }

    /**
     * A third endpoint whose reply is decoded straight into its own bean, SuperiorPhoneBean, with
     * no envelope.
     */
    public static Observable<SuperiorPhoneBean> superiorPhone() {
        return schedule(service().superiorPhone());
    }

    public static Observable<ResponseBean<ScanQrCodeBean>> sweepCode(String userId) {
        return schedule(service().sweepCode(userId));
    }

    /**
     * Same userId field as sweepCode plus a type field, both as text.
     */
    public static Observable<ResponseBean> sweepCodeAfter(String userId, String type) {
        return schedule(service().sweepCodeAfter(userId, type));
    }

    public static Observable<ResponseBean> updateHeader(String picId) {
        return schedule(service().updateHeader(picId));
    }

    /**
     * orderId and address are sent as two text fields.
     */
    public static Observable<ResponseBean> updateOrderAddress(String orderId, String address) {
        return schedule(service().updateOrderAddress(orderId, address));
    }

    /**
     * Parameterless; the result is a MyUpdateBean inside the usual envelope.
     */
    public static Observable<ResponseBean<MyUpdateBean>> updateVersion() {
        return schedule(service().updateVersion());
    }

    public static Observable<ResponseBean<UploadBean>> upload(File file) {
        // The file is not read here; its bytes are read when the request is written, on the io
        // thread, after subscription.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return schedule(service().upload(MultipartBody.Part.createFormData("file", file.getName(), body)));
    }

    /**
     * A single orderId field; the reply has no result bean beyond code and message.
     */
    public static Observable<ResponseBean> walletPayOrder(String orderId) {
        return schedule(service().walletPayOrder(orderId));
    }

    /**
     * The reply's WXSignBean is the result type for this order payment; walletMoney is sent as
     * text.
     */
    public static Observable<ResponseBean<WXSignBean>> weChatPayOrder(String orderId, String walletMoney) {
        return schedule(service().weChatPayOrder(orderId, walletMoney));
    }

    /**
     * category goes out as decimal text beside openId, amount and amountId.
     */
    public static Observable<ResponseBean> wxWithdraw(String openId, String amount, int category, String amountId) {
        return schedule(service().wxWithdraw(openId, amount, category, amountId));
    }

    /**
     * Retrofit builds the implementation in service(). Paths have no leading slash, so each
     * resolves under the base URL's path: a base ending in /api/ sends login to /api/login.
     */
    interface ApiService {

        /**
         * FormUrlEncoded sends the Field values as an application/x-www-form-urlencoded body, one
         * name=value pair per non-null argument.
         */
        @FormUrlEncoded
        @POST("addShoppingCart")
        Observable<ResponseBean> addShoppingCart(@Field("goodsId") String goodsId);

        @FormUrlEncoded
        @POST("addressAdd")
        Observable<ResponseBean> addressAdd(@Field("body") String body);

        @FormUrlEncoded
        @POST("addressDelete")
        Observable<ResponseBean> addressDelete(@Field("addressId") String addressId);

        @FormUrlEncoded
        @POST("addressDisplay")
        Observable<ResponseBean<AddressListBean>> addressDisplay(@Field("page") int page);

        /**
         * No FormUrlEncoded here: Retrofit refuses a form-encoded method without any Field, so
         * every parameterless endpoint is a plain POST with an empty body.
         */
        @POST("addressGetDefault")
        Observable<ResponseBean<DefaultAddressBean>> addressGetDefault();

        @FormUrlEncoded
        @POST("addressUpdate")
        Observable<ResponseBean> addressUpdate(@Field("body") String body);

        @FormUrlEncoded
        @POST("addressUpdateDef")
        Observable<ResponseBean> addressUpdateDef(@Field("body") String body);

        @FormUrlEncoded
        @POST("afterSalePage")
        Observable<ResponseBean<AfterSalePageBean>> afterSalePage(@Field("orderId") String orderId, @Field("type") String type);

        @FormUrlEncoded
        @POST("aliPayOrder")
        Observable<ResponseBean<AliPayBean>> aliPayOrder(@Field("orderId") String orderId, @Field("walletMoney") String walletMoney);

        /**
         * Field order in the body follows parameter order; the server matches by name, not
         * position.
         */
        @FormUrlEncoded
        @POST("aliPayWithdraw")
        Observable<ResponseBean> aliPayWithdraw(@Field("account") String account, @Field("name") String name, @Field("amount") String amount, @Field("category") int category, @Field("amountId") String amountId);

        @FormUrlEncoded
        @POST("article")
        Observable<ResponseListBean<ArticleBean>> article(@Field("type") String type);

        @FormUrlEncoded
        @POST("bannerPic")
        Observable<ResponseListBean<BannerPicBean>> bannerPic(@Field("seat") String seat);

        @FormUrlEncoded
        @POST("bannerPicDetails")
        Observable<ResponseBean<BannerPicDetailBean>> bannerPicDetails(@Field("articleId") String articleId);

        @FormUrlEncoded
        @POST("bindWx")
        Observable<ResponseBean> bindWx(@Field("openId") String openId, @Field("wxName") String wxName);

        @FormUrlEncoded
        @POST("cashFranchise")
        Observable<ResponseBean> cashFranchise(@Field("id") String id, @Field("amount") String amount, @Field("type") int type);

        @POST("categoryParent")
        Observable<ResponseBean<SeriesParentBean>> categoryParent();

        @FormUrlEncoded
        @POST("categorySecond")
        Observable<ResponseBean<SeriesSecondBean>> categorySecond(@Field("page") int page, @Field("parentId") String parentId);

        @FormUrlEncoded
        @POST("changePassword")
        Observable<ResponseBean> changePassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

        @FormUrlEncoded
        @POST("changePhone")
        Observable<ResponseBean> changePhone(@Field("newPhone") String newPhone, @Field("code") String code, @Field("password") String password);

        @FormUrlEncoded
        @POST("changeShopName")
        Observable<ResponseBean> changeShopName(@Field("shopName") String shopName, @Field("shopAddress") String shopAddress);

        @POST("countShoppingCartMoney")
        Observable<ResponseBean<ShopCartCountBean>> countShoppingCartMoney();

        @FormUrlEncoded
        @POST("distributors")
        Observable<ResponseBean<DistributorsListBean>> distributors(@Field("page") int page, @Field("keyWord") String keyWord);

        @FormUrlEncoded
        @POST("drawithDetail")
        Observable<ResponseBean<WithdrawListBean>> drawithDetail(@Field("page") int page);

        @FormUrlEncoded
        @POST("editShoppingCarCount")
        Observable<ResponseBean> editShoppingCarCount(@Field("id") String id, @Field("count") String count);

        @FormUrlEncoded
        @POST("electricians")
        Observable<ResponseBean<ElectriciansListBean>> electricians(@Field("page") int page, @Field("keyWord") String keyWord);

        @POST("findCategory")
        Observable<ResponseListBean<PlaceOrderParentSeriesBean>> findCategory();

        @FormUrlEncoded
        @POST("findCategory2")
        Observable<ResponseListBean<PlaceOrderSeriesBean>> findCategory2(@Field("parentId") String parentId);

        @FormUrlEncoded
        @POST("findCategoryDetails")
        Observable<ResponseBean<SeriesDetailBean>> findCategoryDetails(@Field("categoryId") String categoryId);

        @FormUrlEncoded
        @POST("findGoods")
        Observable<ResponseBean<PlaceOrderGoodsBean>> findGoods(@Field("page") int page, @Field("categoryId") String categoryId, @Field("userKey") String userKey);

        @FormUrlEncoded
        @POST("findShoppingcartList")
        Observable<ResponseBean<ShoppingCartListBean>> findShoppingcartList(@Field("page") int page);

        @POST("getBindWx")
        Observable<ResponseBean<BindWxBean>> getBindWx();

        @POST("getFranchiseFund")
        Observable<ResponseBean<FranchiseFundBean>> getFranchiseFund();

        @FormUrlEncoded
        @POST("getInfoById")
        Observable<ResponseBean<SubordinateDetailBean>> getInfoById(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("getMsg")
        Observable<ResponseBean<MessageCentralBean>> getMsg(@Field("page") int page, @Field("type") int type);

        @POST("getPreMessage")
        Observable<ResponseBean<MsgPreBean>> getPreMessage();

        @POST("getQrCode")
        Observable<ResponseBean<QrCodeBean>> getQrCode();

        @FormUrlEncoded
        @POST("getRefundMoney")
        Observable<ResponseBean<RefundMoneyBean>> getRefundMoney(@Field("goods") String goods);

        @POST("getUserInfo")
        Observable<ResponseBean<UserInfoBean>> getUserInfo();

        /**
         * The declared type is the bare bean, so Gson fills MsgNumberBean from the top-level JSON
         * object itself.
         */
        @POST("getUserNoReadMessageCount")
        Observable<MsgNumberBean> getUserNoReadMessageCount();

        @POST("getUserPhone")
        Observable<ResponseBean<CallBean>> getUserPhone();

        @FormUrlEncoded
        @POST("getWalletDetail")
        Observable<ResponseBean<WalletDetailListBean>> getWalletDetail(@Field("page") int page);

        @POST("getWalletMoney")
        Observable<ResponseBean<WalletMoneyBean>> getWalletMoney();

        @FormUrlEncoded
        @POST("installSubsidyDetail")
        Observable<ResponseBean<InstallGrantListBean>> installSubsidyDetail(@Field("page") int page, @Field("type") int type);

        /**
         * Declared as LogisticsBean, not ResponseBean, so the reply JSON maps directly onto that
         * bean.
         */
        @FormUrlEncoded
        @POST("kuaidi")
        Observable<LogisticsBean> kuaidi(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("login")
        Observable<ResponseBean> login(@Field("password") String password, @Field("phone") String phone, @Field("openId") String openId);

        @POST("logout")
        Observable<ResponseBean> logout();

        @POST("myCall")
        Observable<ResponseBean<CallBean>> myCall();

        @POST("myInstallSubsidy")
        Observable<ResponseBean<InstallGrantBean>> myInstallSubsidy();

        @FormUrlEncoded
        @POST("myOption")
        Observable<ResponseBean> myOption(@Field("pics") String pics, @Field("content") String content);

        @FormUrlEncoded
        @POST("openRed")
        Observable<ResponseBean> openRed(@Field("id") String id);

        @FormUrlEncoded
        @POST("orderCancel")
        Observable<ResponseBean> orderCancel(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderConfirmCancel")
        Observable<ResponseBean> orderConfirmCancel(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderConfirmReceived")
        Observable<ResponseBean> orderConfirmReceived(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderDelete")
        Observable<ResponseBean> orderDelete(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderDetail")
        Observable<ResponseBean<OrderInfoDetailBean>> orderDetail(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderList")
        Observable<ResponseBean<OrderListBean>> orderList(@Field("page") int page, @Field("state") String state, @Field("userId") String userId);

        @FormUrlEncoded
        @POST("orderRefuse")
        Observable<ResponseBean> orderRefuse(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("orderSubmit")
        Observable<ResponseBean> orderSubmit(@Field("orderId") String orderId, @Field("name") String name, @Field("phone") String phone, @Field("address") String address);

        @POST("payFranchiseFundAliPay")
        Observable<ResponseBean<AliPayBean>> payFranchiseFundAliPay();

        @POST("payFranchiseFundWeChat")
        Observable<ResponseBean<WXSignBean>> payFranchiseFundWeChat();

        @POST("readMessage")
        Observable<ResponseBean> readMessage();

        @FormUrlEncoded
        @POST("redList")
        Observable<ResponseBean<RedPacketListBean>> redList(@Field("page") int page, @Field("status") int status);

        @FormUrlEncoded
        @POST("refundAdd")
        Observable<ResponseBean> refundAdd(@Field("body") String body, @Field("all") int all);

        @FormUrlEncoded
        @POST("refundAuditing")
        Observable<ResponseBean> refundAuditing(@Field("id") String id, @Field("result") String result, @Field("reason") String reason);

        @FormUrlEncoded
        @POST("refundDel")
        Observable<ResponseBean> refundDel(@Field("id") String id);

        @FormUrlEncoded
        @POST("refundDetail")
        Observable<ResponseBean<RefundInfoDetailBean>> refundDetail(@Field("id") String id);

        @FormUrlEncoded
        @POST("refundList")
        Observable<ResponseBean<RefundListBean>> refundList(@Field("page") int page, @Field("status") String status);

        @FormUrlEncoded
        @POST("refundReason")
        Observable<ResponseListBean<RefundReasonBean>> refundReason(@Field("type") String type);

        /**
         * The annotation names here are what the server receives; renaming a Java parameter alone
         * changes nothing on the wire.
         */
        @FormUrlEncoded
        @POST("register")
        Observable<ResponseBean> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("confirmPassword") String confirmPassword, @Field("district") String district, @Field("shopName") String shopName, @Field("shopAddress") String shopAddress, @Field("name") String name, @Field("wxOpenId") String wxOpenId, @Field("wxUnionId") String wxUnionId);

        @FormUrlEncoded
        @POST("removeShoppingcart")
        Observable<ResponseBean> removeShoppingcart(@Field("id") String id);

        @FormUrlEncoded
        @POST("resetPassword")
        Observable<ResponseBean> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("confirmPassword") String confirmPassword);

        @POST("rolesAndPermissions")
        Observable<ResponseBean<RoleBean>> rolesAndPermissions();

        @FormUrlEncoded
        @POST("salesStar")
        Observable<ResponseBean<SaleStarBean>> salesStar(@Field("time") String time, @Field("userType") String userType);

        @FormUrlEncoded
        @POST("sendSmsCode")
        Observable<ResponseBean> sendSmsCode(@Field("phone") String phone);

        @FormUrlEncoded
        @POST("settlement")
        Observable<ResponseBean<SettlementBean>> settlement(@Field("type") int type);

        @FormUrlEncoded
        @POST("submitOrder")
        Observable<ResponseBean<OrderSuccessBean>> submitOrder(@Field("orders") String orders, @Field("cartIds") String cartIds, @Field("electricianId") String electricianId, @Field("address") String address);

        /**
         * Bare bean again: SuperiorPhoneBean is decoded from the top-level reply JSON.
         */
        @POST("superiorPhone")
        Observable<SuperiorPhoneBean> superiorPhone();

        @FormUrlEncoded
        @POST("sweepCode")
        Observable<ResponseBean<ScanQrCodeBean>> sweepCode(@Field("userId") String userId);

        @FormUrlEncoded
        @POST("sweepCodeAfter")
        Observable<ResponseBean> sweepCodeAfter(@Field("userId") String userId, @Field("type") String type);

        @FormUrlEncoded
        @POST("updateHeader")
        Observable<ResponseBean> updateHeader(@Field("picId") String picId);

        @FormUrlEncoded
        @POST("updateOrderAddress")
        Observable<ResponseBean> updateOrderAddress(@Field("orderId") String orderId, @Field("address") String address);

        @POST("updateVersion")
        Observable<ResponseBean<MyUpdateBean>> updateVersion();

        /**
         * Multipart instead of form encoding; the part built in upload already carries its name,
         * and Retrofit requires an unnamed Part annotation for a MultipartBody.Part parameter.
         */
        @Multipart
        @POST("upload")
        Observable<ResponseBean<UploadBean>> upload(@Part MultipartBody.Part file);

        @FormUrlEncoded
        @POST("walletPayOrder")
        Observable<ResponseBean> walletPayOrder(@Field("orderId") String orderId);

        @FormUrlEncoded
        @POST("weChatPayOrder")
        Observable<ResponseBean<WXSignBean>> weChatPayOrder(@Field("orderId") String orderId, @Field("walletMoney") String walletMoney);

        /**
         * category is an int sent as decimal text; openId takes the place of the account and name
         * fields aliPayWithdraw sends.
         */
        @FormUrlEncoded
        @POST("wxWithdraw")
        Observable<ResponseBean> wxWithdraw(@Field("openId") String openId, @Field("amount") String amount, @Field("category") int category, @Field("amountId") String amountId);    }
}
