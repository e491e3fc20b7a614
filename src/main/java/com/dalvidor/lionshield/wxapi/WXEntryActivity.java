/*
 * Receives the result of WeChat login and share requests and, for a successful login, runs a chain
 * of calls that ends by sending the user's openid and nickname to the backend. onResp takes the
 * authorization code and starts three OkGo GET requests. Each one starts from the previous one's
 * success callback: the code is exchanged for tokens, the refresh token yields an access_token and
 * openid, and then the user profile is fetched. Data passes between the steps through instance
 * fields rather than parameters, so each step must store its fields before calling the next.
 * bindWx then calls Api.bindWx and, on success, saves the values and announces the change on
 * EventBus.
 */
package com.dalvidor.lionshield.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.Api;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.utils.SPUtils;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.LoadingDialogUtil;
import com.dalvidor.lionshield.wxapi.bean.WXAccessTokenBean;
import com.dalvidor.lionshield.wxapi.bean.WXRefreshTokenBean;
import com.dalvidor.lionshield.wxapi.bean.WXUserInfoBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with resp.getType(); the values match the SDK's command codes for authorization (1)
     * and for sending a message (2).
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    /**
     * Filled in stages by the request chain: refresh_token by the first request, access_token and
     * openid by the second, and name, headImg and a replaced openid by the user-info request.
     */
    private String refresh_token;
    private String access_token;
    private String openid;
    private String name;
    /**
     * Holds this activity; bindWx casts it back to Activity to check isFinishing before touching
     * the dialog.
     */
    private Context context;
    private Dialog mLoadingDialog;
    private String headImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Parses the intent that WeChat launched this activity with, and calls onReq or onResp on
        // this handler.
        App.iwxapi.handleIntent(getIntent(), this);
        // The dialog is only used in bindWx, which runs from a network callback, so creating it
        // after handleIntent is enough.
        mLoadingDialog = LoadingDialogUtil.getInstance(this);

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        LogUtil.i("weixin", "错误码 : " + resp.errCode);
        // Only ERR_OK, ERR_AUTH_DENIED and ERR_USER_CANCEL are handled; any other code, such as a
        // communication error, shows nothing before finish().
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // A login response is a SendAuth.Resp; its code is the authorization code
                        // that the next request exchanges for tokens.
                        String code = ((SendAuth.Resp) resp).code;
                        LogUtil.i("weixin", "code received");
                        getRefreshToken(code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        ToastUtil.showToast("微信分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:       //认证被否决。
            case BaseResp.ErrCode.ERR_USER_CANCEL:       //用户取消。
                // Denied and cancelled share one branch; the response type picks the share or
                // login failure toast.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    ToastUtil.showToast("分享失败");
                } else {
                    ToastUtil.showToast("登录失败");
                }
                break;
        }
        // Runs for every response, including a successful login, so the activity starts finishing
        // while the token requests are still pending; their callbacks still run, and bindWx checks
        // isFinishing before using the dialog.
        finish();
    }


    /*获取access_token */
    private void getRefreshToken(String code) {
        // Exchanges the authorization code at the oauth2/access_token endpoint; only the refresh
        // token from the reply is kept and passed to getAccessToken.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID&" +
                "secret=YOUR_WECHAT_APP_SECRET&" +
                "code=" + code + "&" +
                "grant_type=authorization_code";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.i("weixin", "access token response received");
                WXAccessTokenBean wxAccessTokenBean = new Gson().fromJson(response.body(), WXAccessTokenBean.class);
                refresh_token = wxAccessTokenBean.getRefresh_token();
                getAccessToken(refresh_token);
            }

            @Override
            public void onError(Response<String> response) {
                // When this request fails, the chain stops here with a toast and no field is
                // written.
                ToastUtil.showToast("授权失败");
                super.onError(response);
            }
        });
    }

    /* * 获取access_token*/
    private void getAccessToken(String refresh_token) {
        // Calls the refresh_token endpoint to get a current access_token and the openid; the
        // parameter shadows the field of the same name.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?" +
                "appid=YOUR_WECHAT_APP_ID&" +
                "grant_type=refresh_token&" +
                "refresh_token=" + refresh_token;
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.i("weixinrefresh", "refresh token response received");
                WXRefreshTokenBean wxRefreshTokenBean = new Gson().fromJson(response.body(), WXRefreshTokenBean.class);
                // Both fields must be set before getUserInfo, which builds its URL from them
                // instead of taking arguments.
                access_token = wxRefreshTokenBean.getAccess_token();
                openid = wxRefreshTokenBean.getOpenid();

                getUserInfo();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast("授权过期，刷新失败");
            }
        });
    }

    /*获取用户信息*/
    private void getUserInfo() {
        // Built from the access_token and openid fields stored by getAccessToken; lang=zh_CN asks
        // for Chinese text in the reply.
        String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + access_token + "&" +
                "openid=" + openid + "&" +
                "lang=zh_CN";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.i("weixinuserinfo", "response = " + response.body());
                WXUserInfoBean wxUserInfoBean = new Gson().fromJson(response.body(), WXUserInfoBean.class);
                name = wxUserInfoBean.getNickname();
                headImg = wxUserInfoBean.getHeadimgurl();
                // openid is overwritten with the value from the user-info reply before bindWx
                // reads it.
                openid = wxUserInfoBean.getOpenid();
                bindWx();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.showToast("获取用户信息失败");
            }
        });
    }

    private void bindWx() {
        LogUtil.i("WXEntryActivity", openid + "==" + headImg + "===" + name);
        // Api.bindWx returns an RxJava Observable of ResponseBean; subscribe starts it, and
        // onSubscribe runs before onNext, onError or onComplete.
        Api.bindWx(openid, name).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading dialog only while the activity is not finishing and
                        // the dialog is not already showing.
                        if (context != null && !((Activity) context).isFinishing()
                                && !mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean.isSuccess()) {
                            //绑定成功
                            SPUtils.putSp("weChatName", name);
                            SPUtils.putSp("openId", openid);
                            EventBus.getDefault().post("weChatName");
                            // The server's message is shown whether binding succeeded or not.
                            ToastUtil.showToast(responseBean.getMessage());
                        } else {
                            ToastUtil.showToast(responseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion both dismiss the dialog under the same guard;
                        // RxJava delivers only one of the two, so the dialog is dismissed once.
                        if (context != null && !((Activity) context).isFinishing()
                                && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        ToastUtil.showToast("连接出错，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                        if (context != null && !((Activity) context).isFinishing()
                                && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }
}
