package com.normevia.withu.tinytools.stock

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StockParserTest {
    @Test
    fun fullSinaQuoteFillsTitleIndexAndUpDown() {
        val values = listOf("上证指数", "3001.000", "3000.000", "3010.500", "3020.000", "2990.000", "0", "0",
            "123456", "7890123") + List(20) { "0" } + listOf("2026-12-17", "15:00:00", "00", "")
        val line = "var hq_str_sh000001=\"" + values.joinToString(",") + "\";\n"

        val info = StockParser.INSTANCE.parse(StockInfo(), line)

        assertEquals("上证指数", info.title)
        assertEquals("3010.500", info.valueMap["stock_index"])
        assertEquals("3000.000", info.valueMap["yesterday_close_value"])
        assertEquals("15:00:00", info.valueMap["time_hour"])
        assertEquals(10.5, info.valueMap["up_down_value"]!!.toDouble(), 1e-6)
        assertEquals(0.35, info.valueMap["up_down_percent"]!!.toDouble(), 1e-6)
    }

    @Test
    fun anEmptyQuoteWithNoLineEndLeavesTheInfoUnchanged() {
        val info = StockParser.INSTANCE.parse(StockInfo(), "var hq_str_sz000000=\"\";")

        assertEquals(null, info.title)
    }
}
