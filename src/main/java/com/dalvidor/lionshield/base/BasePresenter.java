package com.dalvidor.lionshield.base;

import java.lang.ref.WeakReference;

/**
 * Base of every presenter: holds its view weakly between attachView and detachView.
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
