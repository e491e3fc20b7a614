/*
 * Base for activities shown as dialogs. onCreate follows the same order as BaseActivity (collector
 * registration, App context, presenter attach, layout, ButterKnife) but does not lock orientation
 * or style the status bar; instead it resizes the window and centres it. onDestroy detaches the
 * presenter and resets ToastUtil.
 */
package com.dalvidor.lionshield.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalvidor.lionshield.App;
import com.dalvidor.lionshield.utils.ActivityCollector;
import com.dalvidor.lionshield.utils.ToastUtil;

/**
 * Activity Dialog基类
 */
public abstract class BaseDialogActivity<V,T extends BasePresenter<V>> extends AppCompatActivity {

    protected T mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivities(this);
        App.setContext(this);
        mPresenter=createPresenter();
        if (mPresenter!=null){
            mPresenter.attachView((V) this);
        }
        setContentView(getLayoutRes());
        ButterKnife.bind(this);//View注入框架
        // Window sizing is applied after the content is set: full width, height that follows the
        // content, centred by the next line.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }
    
    protected abstract T createPresenter();//创建presenter

    protected abstract int getLayoutRes();//实现类提供需要显示的layout

    public void initView() {
    }

    public void openAct(Class<? extends Activity> cls) {
        Intent intent=new Intent(this,cls);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls,String tag,String flag){
        Intent intent=new Intent();
        intent.setClass(this,cls);
        intent.putExtra(tag,flag);
        startActivity(intent);
    }

    public void openActStr(Class<? extends Activity> cls,String tag,int flag){
        Intent intent=new Intent();
        intent.setClass(this,cls);
        intent.putExtra(tag,flag);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null){
            mPresenter.detachView();
        }
        // Unlike BaseActivity, this teardown does not unregister from EventBus, so a subclass that
        // registers must unregister itself.
        ToastUtil.reset();
    }

    public void showToast(String string){
        ToastUtil.showToast(string);
    }

    /**
     * finish is called explicitly after the default back handling so the dialog activity closes on
     * back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
