/*
 * Stand-in for com.jimi_wu:easyrxretrofit's EasySubscriber: result to _onNext; an error to _onError with the
 * platform's code and msg, or -2 and the exception's message for any other failure.
 */
package com.jimi_wu.easyrxretrofit.subscriber;

import android.content.Context;

import com.jimi_wu.easyrxretrofit.RetrofitUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class EasySubscriber<T> extends ResourceSubscriber<T> {
    protected Context context;

    public EasySubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof RetrofitUtils.ApiException) {
            _onError(((RetrofitUtils.ApiException) e).code, e.getMessage());
        } else {
            _onError(-2, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(int errorCode, String msg);
}
