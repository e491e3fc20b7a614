/*
 * Base fragment for MVP pages that spreads setup over the fragment lifecycle and loads data
 * lazily. onCreate runs the init hook and attaches the presenter; onCreateView inflates
 * getLayoutRes, binds ButterKnife and calls initView(view); onActivityCreated then calls initData
 * and initListener. Two flags, set by onViewCreated and setUserVisibleHint, gate lazyLoadData so
 * it fires only once both are true, after which both are cleared. onDestroyView unbinds and clears
 * the flags; onDestroy detaches the presenter, leaves EventBus and resets ToastUtil.
 */
package com.dalvidor.lionshield.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvidor.lionshield.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 视图基类
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T mPresenter;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: V is erased, so nothing here checks that the subclass implements V.
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // The Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);//View注入框架
        initView(view);
        return view;
    }

    protected abstract T createPresenter();//创建presenter

    protected abstract int getLayoutRes();//实现类提供需要显示的layout

    public void init() {
    }

    public void initView(View view) {
    }


    /**
     * Both flags gate lazyLoad; they are reset after a load and again when the view is destroyed.
     */
    private boolean isViewCreated;//视图已创建
    private boolean isUiVisible;//页面对用户可见

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //视图加载完成
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * This may be called before the view exists; then only isUiVisible is recorded and
     * onViewCreated triggers the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //当前页面可见
            isUiVisible = true;
            lazyLoad();
        } else {
            //当前页面不可见
            isUiVisible = false;
        }

    }

    /**
     * Example: a page hidden at creation gets isViewCreated=true, isUiVisible=false, so nothing
     * loads; when setUserVisibleHint(true) arrives, both are true, lazyLoadData runs, and both
     * flags are cleared.
     */
    private void lazyLoad() {
        // 视图已创建且页面可见时才加载数据
        if (isViewCreated && isUiVisible) {
            lazyLoadData();
            // Afterwards hiding and showing again sets only isUiVisible, so no reload; a reload
            // needs both a new onViewCreated and a later visible hint, in either order.
            isViewCreated = isUiVisible = false; // 防止再次进入这里
        }
    }

    protected abstract void lazyLoadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData and initListener can use the views bound there.
        initData();
        initListener();
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * getActivity() supplies the Intent's context, so these starters are meant to be called while
     * the fragment is attached.
     */
    public void openFrag(Class<? extends Activity> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, String flag) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, int flag) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, String flag, String tag2, String flag2) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, int flag, String tag2, String flag2) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, String flag, String tag2, String flag2,
                                String tag3, String flag3) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        intent.putExtra(tag3, flag3);
        startActivity(intent);
    }

    /**
     * Extras are typed per argument: flag and flag3 go in as int, the rest as String, so the
     * receiver must read each key with the matching getter.
     */
    public void openFragWithStr(Class<? extends Activity> cls, String tag, int flag, String tag2, String flag2,
                                String tag3, int flag3, String tag4, String flag4) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        intent.putExtra(tag3, flag3);
        intent.putExtra(tag4, flag4);
        startActivity(intent);
    }

    public void openFragWithStr(Class<? extends Activity> cls, String tag, String flag, String tag2, String flag2,
                                String tag3, String flag3, String tag4, String flag4, String tag5, String flag5,
                                String tag6, String flag6, String tag7, String flag7) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        intent.putExtra(tag, flag);
        intent.putExtra(tag2, flag2);
        intent.putExtra(tag3, flag3);
        intent.putExtra(tag4, flag4);
        intent.putExtra(tag5, flag5);
        intent.putExtra(tag6, flag6);
        intent.putExtra(tag7, flag7);
        startActivity(intent);
    }

    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    public void showToastLong(String message) {
        ToastUtil.showToastLong(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ToastUtil.reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, drops view references while the fragment object may
        // live on; clearing the flags makes a recreated view pass the lazy-load gate again.
        unbinder.unbind();
        isUiVisible = false;
        isViewCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
