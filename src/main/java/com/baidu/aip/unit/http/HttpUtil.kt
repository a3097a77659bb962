/*
 * Sends POST requests through one OkHttp client that is created on first use and shared by both
 * request methods. getAccessToken posts its body as text/html and gives the response to
 * TokenCallback. post posts JSON and gives the response to PostCallback along with the caller's
 * parser. Both callbacks report through the ResultListener. sendError wraps a code and message in
 * an ApiException and hands delivery to AppExecutor.
 */
package com.baidu.aip.unit.http

import com.baidu.aip.unit.exception.ApiException
import com.baidu.aip.unit.listener.ResultListener
import com.baidu.aip.unit.parser.AccessTokenParser
import com.baidu.aip.unit.parser.ResponseParser
import com.baidu.aip.unit.model.AccessToken
import com.evtaza.app.AppExecutor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 功能：http请求类
 */

object HttpUtil {

    /**
     * Stays null until the first request and is reused for every later call.
     */
    private var client: OkHttpClient? = null

    @JvmStatic
    fun getAccessToken(listener: ResultListener<AccessToken?>, url: String?, content: String?) {
        val parser = AccessTokenParser()
        // A null content sends an empty body instead of failing.
        val body = (content ?: "").toRequestBody("text/html".toMediaType())
        // url!! throws NullPointerException for a null url before any request is queued.
        val request = Request.Builder().url(url!!).post(body).build()
        if (client == null) {
            client = OkHttpClient()
        }
        // enqueue returns at once, so the outcome reaches the listener only through TokenCallback.
        client!!.newCall(request).enqueue(TokenCallback(listener, parser))
    }

    @JvmStatic
    fun <T> post(
        url: String?,
        content: String?,
        parser: ResponseParser<T>?,
        listener: ResultListener<T?>
    ) {
        val body = (content ?: "").toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(url!!).post(body).build()
        if (client == null) {
            client = OkHttpClient()
        }
        client!!.newCall(request).enqueue(PostCallback(listener, parser))
    }

    /**
     * Wraps a listener and its error as a Runnable so the error can be delivered through
     * AppExecutor.
     */
    internal class ErrorNotifier(private val listener: ResultListener<*>, private val error: ApiException) : Runnable {

        override fun run() {
            listener.onError(error)
        }
    }

    internal fun sendError(listener: ResultListener<*>, code: Int, message: String) {
        val error = ApiException(code, message)
        AppExecutor.execute(ErrorNotifier(listener, error))
    }
}
