/*
 * Base activity for the MVP screens. onCreate registers the activity with ActivityCollector,
 * publishes it through App.setContext, locks portrait orientation, creates and attaches the
 * subclass's presenter, then inflates the subclass layout, colours the status bar, binds views
 * with ButterKnife and finally calls the initView hook. Subclasses supply createPresenter and
 * getLayoutRes, and views are not yet bound when attachView runs. onDestroy detaches the
 * presenter, leaves the default EventBus if registered, and resets ToastUtil.
 */
package com.dalvidor.lionshield.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.utils.ActivityCollector;
import com.dalvidor.lionshield.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

//视图基类
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    protected T mPresenter;
    public Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivities(this);
        this.context = this;
        App.setContext(this);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: V is erased, so nothing here checks that the subclass really
            // implements V.
            mPresenter.attachView((V) this);
        }
        // This goes through the overridden setContentView below, so fitsSystemWindows is set both
        // there and again after the status-bar colour.
        setContentView(getLayoutRes());
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        StatusBarCompat.setFitsSystemWindows(getWindow(),true);
        // Binding must follow setContentView so the annotated views exist; initView runs after it
        // so subclasses see bound views.
        ButterKnife.bind(this);//View注入框架
        initView();
    }

    /**
     * 初始化方法在mPresenter.attachView之前
     */
    private void init() {
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Overridden so any later setContentView call from a subclass also re-applies
     * fitsSystemWindows to the window.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarCompat.setFitsSystemWindows(getWindow(),true);
    }

    protected abstract T createPresenter();//创建presenter

    protected abstract int getLayoutRes();//实现类提供需要显示的layout

    public void initView() {
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    public void showToastLong(String message) {
        ToastUtil.showToastLong(message);
    }

    public void openAct(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * Each extra is stored under its tag with the argument's type, so the receiver must read it
     * with the same key and the matching getter (String here, int in the next overload).
     */
    public void openActStr(Class<? extends Activity> cls, String tag, String flag) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra(tag, flag);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls, String tag, int flag) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra(tag, flag);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls, String tag, String flag, String tag2, String flag2) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls, String tag, int flag, String tag2, String flag2) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls, String tag, String flag, String tag2, String flag2,
                           String tag3, String flag3) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        intent.putExtra(tag3, flag3);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The isRegistered check lets subclasses that never register with EventBus go through the
        // same teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ToastUtil.reset();
    }
}
