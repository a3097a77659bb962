package com.normevia.withu.search

import android.os.Looper
import com.normevia.withu.launcher.bean.LaunchableInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchableAlphabetScrollerAdapterTest {
    private fun sectionsOf(vararg pinyins: String): List<Triple<String, Int, Int>> {
        val adapter = LaunchableAlphabetScrollerAdapter(null)
        adapter.setLaunchableInfos(pinyins.map { p -> LaunchableInfo().apply { pinyin = p } })
        val deadline = System.currentTimeMillis() + 10_000
        while (adapter.sectionCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return (0 until adapter.sectionCount).map {
            Triple(adapter.getSectionTitle(it), adapter.getSectionStart(it), adapter.getSectionWeight(it))
        }
    }

    @Test
    fun eachFirstLetterIsASectionWithItsStartAndCountInSortedOrder() {
        assertEquals(listOf(Triple("A", 0, 2), Triple("B", 2, 1)), sectionsOf("banana", "apple", "avocado"))
        assertEquals(listOf(Triple("A", 0, 1)), sectionsOf("apple"))
        assertEquals(listOf(Triple("#", 0, 1), Triple("M", 1, 2)), sectionsOf("mail", "1haodian", "Maps"))
    }
}
