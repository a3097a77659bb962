package com.normevia.launcher.receiver

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.widget.wisdom.WisdomWidget
import com.normevia.launcher.app.WisdomManager
import com.normevia.soapoo.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CommandReceiverTest {
    @Test
    fun aTapOnTheQuoteWidgetMakesItFetchAQuoteAgain() {
        val asked = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.path
            val body = "书山有路勤为径（韩愈）".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            WisdomManager.getInstance().config.urls = listOf("http://localhost:${server.address.port}/quote")
            val app = RuntimeEnvironment.getApplication()
            val widget = WisdomWidget.getInstance().buildRemoteViews("书山有路勤为径", "——韩愈").apply(app, FrameLayout(app))

            widget.findViewById<View>(R.id.viewWisdom).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("/quote", asked.poll(5, TimeUnit.SECONDS))
        } finally {
            server.stop(0)
        }
    }
}
