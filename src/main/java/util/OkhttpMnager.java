/*
 * Posts a request body to a URL through one shared OkHttpClient, adding the app's headers and the
 * login token as the Cookie header.
 */
package util;

import base.Allstatic;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 上传文件(multipart), 结果在回调里(非主线程)
 */
public class OkhttpMnager {
    /**
     * A single client is shared, so every upload reuses the same connection pool and dispatcher.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    public static void postMultipartFile(RequestBody requestBody, String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("X-Client", "app")
                .addHeader("Cookie", Allstatic.token)
                .addHeader("APP-Agent", "app")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(callback);
    }
}
