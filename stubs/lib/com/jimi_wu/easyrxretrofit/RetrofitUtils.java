/*
 * Stand-in for com.jimi_wu:easyrxretrofit (not served by any registry): only what the app calls.
 * Retrofit with Gson and the RxJava2 adapter on the base URL of the app's settings; handleResult() unwraps
 * the platform's envelope (retrofit.model.ResultBean) on an IO thread and delivers on the main thread.
 */
package com.jimi_wu.easyrxretrofit;

import android.content.Context;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit.model.ResultBean;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static Retrofit retrofit;

    public static void init(Context context, String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /** data on "success", else an ApiException with the envelope's code and msg */
    public static <T> FlowableTransformer<ResultBean<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(result -> {
                    if (!"success".equals(result.getMsg())) {
                        return Flowable.<T>error(new ApiException(result.getCode(), result.getMsg()));
                    }
                    return Flowable.<T>create(emitter -> {
                        emitter.onNext(result.getData());
                        emitter.onComplete();
                    }, BackpressureStrategy.BUFFER);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
