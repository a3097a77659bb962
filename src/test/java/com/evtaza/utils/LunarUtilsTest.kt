package com.evtaza.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The lunar facts behind the cards flow's date line. */
class LunarUtilsTest {
    private fun day(year: Int, month: Int, date: Int) = Calendar.getInstance().apply { set(year, month - 1, date, 12, 0, 0) }.timeInMillis

    @Test
    fun givesTheLunarMonthAndDayAndTheFestivalOrSolarTermOfTheDay() {
        val springFestival = LunarUtils.getLunarDetail(day(2024, 2, 10))
        assertEquals("正月初一", springFestival.lunarMonth + springFestival.lunarDay)
        assertEquals("春节", springFestival.lunarFestival)

        assertEquals("清明", LunarUtils.getLunarDetail(day(2024, 4, 4)).solarTerms)
        assertEquals("国庆节", LunarUtils.getLunarDetail(day(2024, 10, 1)).solarFestival)

        val plain = LunarUtils.getLunarDetail(day(2026, 12, 17))
        assertEquals("冬月初九", plain.lunarMonth + plain.lunarDay)
        assertEquals("", plain.lunarFestival + plain.solarTerms + plain.solarFestival)
    }
}
