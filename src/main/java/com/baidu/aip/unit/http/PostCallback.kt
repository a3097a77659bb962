/*
 * Turns the asynchronous result of HttpUtil.post into exactly one listener call. A network failure
 * becomes ApiException 10000, posted through AppExecutor.mainHandler. On a response, the body is
 * read and parsed in an IO coroutine, and then onResult or onError runs on Dispatchers.Main. The
 * HTTP status code is never checked, so every response body goes to the parser.
 */
package com.baidu.aip.unit.http

import com.baidu.aip.unit.exception.ApiException
import com.baidu.aip.unit.listener.ResultListener
import com.baidu.aip.unit.parser.ResponseParser
import com.evtaza.app.AppExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * 功能：请求回调
 */

class PostCallback<T> internal constructor(
	private val listener: ResultListener<T?>,
	private val parser: ResponseParser<T>?
) : Callback {

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        e.printStackTrace()
        val error = ApiException(10000, "network request error", e)
        AppExecutor.mainHandler.post { listener.onError(error) }
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        // Reading and parsing happen in a coroutine on Dispatchers.IO, so onResponse returns
        // without waiting for them.
        GlobalScope.launch(Dispatchers.IO) {
            var content: String? = null
            if (response.body != null) {
                try {
                    content = response.body!!.string()
                    // An empty body becomes "". If string() throws, content stays null and the
                    // parser receives null.
                    content = if (content.isNullOrEmpty()) "" else content
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            var result: T? = null

            // Only ApiException is caught here, and it reaches the listener unchanged. Any other
            // exception escapes the coroutine.
            try {
                // A null parser leaves result null, which falls into the "result is null" error
                // below.
                result = parser?.parse(content)
            } catch (e: ApiException) {
                withContext(Dispatchers.Main) {
                    listener.onError(e)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                // The String check comes before the non-null check, so a parser that returns a
                // String, such as "ok", produces onError and never onResult.
                when {
                    result is String -> {
                        listener.onError(ApiException(10000, "result is null", Exception()))
                    }
                    result != null -> {
                        listener.onResult(result)
                    }
                    else -> {
                        listener.onError(ApiException(10000, "result is null", Exception()))
                    }
                }
            }
        }
    }
}
