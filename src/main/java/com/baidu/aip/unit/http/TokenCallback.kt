/*
 * Handles the access-token response. A network failure is reported straight to the listener on
 * OkHttp's callback thread. A missing body or a null parse result is reported through
 * HttpUtil.sendError with code 110. The body is parsed by AccessTokenParser in an IO coroutine. On
 * Dispatchers.Main, a parsed token is stored in UnitApi before the listener receives it.
 */
package com.baidu.aip.unit.http

import android.text.TextUtils
import com.baidu.aip.unit.UnitApi
import com.baidu.aip.unit.exception.ApiException
import com.baidu.aip.unit.listener.ResultListener
import com.baidu.aip.unit.parser.AccessTokenParser
import com.baidu.aip.unit.model.AccessToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class TokenCallback internal constructor(
    private val listener: ResultListener<AccessToken?>,
    private val parser: AccessTokenParser
) : Callback {

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        e.printStackTrace()
        val error = ApiException(10000, "network request error", e)
        // Unlike PostCallback, this call is not moved to the main thread.
        listener.onError(error)
    }

    override fun onResponse(
        call: Call,
        response: Response
    ) {
        // The emptiness test is applied to response.toString(), the Response description, not to
        // the body text.
        if (response.body == null || TextUtils.isEmpty(response.toString())) {
            HttpUtil.sendError(listener, 110, "token is parse error, please rerequest token")
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            var result: AccessToken? = null
            try {
                // string() can throw IOException, which is reported as code 10000. Parser
                // ApiExceptions pass through unchanged.
                result = parser.parse(response.body!!.string())
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    listener.onError(ApiException(10000, "network request error", e))
                }
                return@launch
            } catch (e: ApiException) {
                withContext(Dispatchers.Main) {
                    listener.onError(e)
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (result != null) {
                    // Storing the token before onResult means code run from the listener already
                    // sees the new token through UnitApi.
                    UnitApi.getInstance().setAccessToken(result!!.accessToken)
                    listener.onResult(result)
                } else {
                    // This goes through AppExecutor via sendError, so the listener is not called
                    // directly from this Main block.
                    HttpUtil.sendError(listener, 110, "token is parse error, please rerequest token")
                }
            }
        }
    }
}
