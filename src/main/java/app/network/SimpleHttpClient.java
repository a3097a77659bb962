/*
 * Sends GET requests asynchronously with OkHttp and reports the outcome through a two-method
 * Callback. create builds the client and get builds the request. send enqueues the request and
 * maps OkHttp's result to onSuccess with the body text, or to onFailure with the request and an
 * IOException.
 */
package app.network;

import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SimpleHttpClient {

    private OkHttpClient client;

    public static SimpleHttpClient create() {
        SimpleHttpClient client = new SimpleHttpClient();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are 10 s connect, 30 s read and 10 s write.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);

        client.client = builder.build();
        return client;
    }

    /**
     * Callbacks run on an OkHttp worker thread, not the caller's. A null callback is allowed,
     * since every call to it is guarded.
     */
    private void send(final Request request, final Callback callback) {
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Logger.log("onResponse ");
                // A non-2xx status closes the response and fails with an exception naming the
                // code, e.g. HTTP 404.
                if (!response.isSuccessful()) {
                    response.close();
                    if (callback != null) callback.onFailure(request, new IOException("HTTP " + response.code()));
                    return;
                }
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    try {
                        // string() reads the whole body and closes the response.
                        String str = responseBody.string();
                        // An empty body is passed to onSuccess too, so the caller can fall back.
                        if (callback != null) callback.onSuccess(str);
                    } catch (IOException e) {
                        if (callback != null) callback.onFailure(request, e);
                    }
                } else {
                    if (callback != null) callback.onFailure(request, new IOException("body is null"));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("onFailure ");
                if (callback != null) callback.onFailure(request, e);
            }
        });
    }

    public void get(String url, Callback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        // Request.Builder.url throws on a malformed URL, before anything is enqueued.
        requestBuilder.url(url);

        send(requestBuilder.build(), callback);
    }

    /**
     * 回调接口
     */
    public interface Callback {
        void onSuccess(String str); // 对应onResponse()

        void onFailure(Request request, IOException e); // 对应onFailure
    }

}
