/*
 * Performs blocking GET requests with OkHttp and returns the body as a string. It returns null for
 * a blank URL, an I/O error or a missing body. Instances come from Factory.create, which installs
 * the OkHttpClient that fetch and fetchBody use. fetch appends a query built from the map before
 * sending.
 */
package app.network;

import android.net.Uri;

import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpClient {

    public static final Factory factory = new Factory();

    /**
     * Runs on the calling thread. A non-2xx status still returns its body, and string() reads the
     * whole body into memory.
     */
    private final String fetchBody(Request request) {
        Call call = client.newCall(request);

        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            Logger.printStackTrace(e);
        }

        ResponseBody responseBody = null;
        if (response != null) {
            responseBody = response.body();
        }

        String ret = null;
        if (responseBody != null) {
            try {
                ret = responseBody.string();
            } catch (IOException e) {
                Logger.printStackTrace(e);
            }
        }
        return ret;
    }

    private final String buildQuery(HashMap<String, Object> args) {
        // An empty map gives an empty query string.
        if (CollectionUtils.isEmpty(args)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = args.entrySet().iterator();
        // Pairs are joined with & in HashMap order, each key and value encoded by Uri.encode, e.g.
        // q mapped to "a b" gives q=a%20b.
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(Uri.encode((String) entry.getKey()));
            sb.append("=");
            // The value is appended encoded as its toString(), and a null value throws.
            sb.append(Uri.encode((entry.getValue()).toString()));
        }
        return sb.toString();
    }

    private OkHttpClient client;

    @Nullable
    public final String fetch(@Nullable String url, @Nullable HashMap<String, Object> query) {
        if (url == null || StringsKt.isBlank(url)) {
            return null;
        }

        String uri = url;
        // Any non-null map adds a ?, so an empty map leaves the URL ending in a bare ?.
        if (query != null) {
            uri += "?" + buildQuery(query);
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri);
        return fetchBody(requestBuilder.build());
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public final HttpClient create() {
            HttpClient client = new HttpClient();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each create builds a separate OkHttpClient with 10 s connect, 30 s read and 10 s
            // write timeouts.
            builder.connectTimeout(10L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(10L, TimeUnit.SECONDS);

            client.client = builder.build();
            return client;
        }
    }

}
