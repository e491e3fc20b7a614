package com.dalvidor.lionshield;

import android.app.Application;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps itself, the screen last shown by the base classes and the WeChat API.
 */
public class App extends Application {

    //微信开放平台的应用ID，与WXPayEntryActivity中的一致
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static IWXAPI iwxapi;
    private static App app;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    public static App instance() {
        return app;
    }

    /**
     * The activity last set by BaseActivity or BaseDialogActivity, else the application.
     */
    public static Context getContext() {
        return context != null ? context : app;
    }

    public static void setContext(Context current) {
        context = current;
    }
}
