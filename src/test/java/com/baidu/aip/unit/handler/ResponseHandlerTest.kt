package com.baidu.aip.unit.handler

import com.baidu.aip.unit.exception.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {
    @Test
    fun readsTheBotsAnswerAndTurnsAnErrorCodeIntoApiException() {
        val result = ResponseHandler().parse(
            """{"error_code":0,"result":{"log_id":"l1","bot_session":"s1","response":{"action_list":[{"say":"你好","custom_reply":""}]}}}"""
        )
        assertEquals("l1", result.logId)
        assertEquals("s1", result.botSession)
        assertEquals("你好", result.response.actionList[0].say)

        try {
            ResponseHandler().parse("""{"error_code":282000,"error_msg":"internal error"}""")
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(282000, e.errorCode)
            assertEquals("internal error", e.errorMessage)
        }
    }
}
