package com.normevia.withu.fenlalix.fenlalix

import androidx.recyclerview.widget.RecyclerView
import app.fenlalix.model.FenlaLixType
import com.normevia.withu.data.setting.SettingData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card order list: each move is saved, and the saved order is what the page loads next. */
@RunWith(RobolectricTestRunner::class)
class FenlaLixSettingsAdapterTest {
    private fun savedOrderAfter(fromPosition: Int, toPosition: Int, expected: List<String>): List<String> {
        val adapter = FenlaLixSettingsAdapter()
        RecyclerView(RuntimeEnvironment.getApplication()).adapter = adapter
        adapter.setNewData(listOf("TINY_TOOLS_STOCK", "APPLICATION_GROUP", "APPLICATION_SHORTCUT")
            .mapIndexed { i, t -> FenlaLixType(t, t, t, true, i, 0) }.toMutableList())
        adapter.onMoveItem(fromPosition, toPosition)
        for (i in 0 until 100) {
            if (SettingData.getFenlaLix()?.map { it.type } == expected) break
            Thread.sleep(20)
        }
        return SettingData.getFenlaLix()!!.map { it.type }
    }

    @Test
    fun aMovedCardIsSavedAtItsNewPlaceAndAMovePastTheEndPutsItLast() {
        val down = listOf("APPLICATION_GROUP", "APPLICATION_SHORTCUT", "TINY_TOOLS_STOCK")
        assertEquals(down, savedOrderAfter(0, 2, down))
        val pastTheEnd = listOf("TINY_TOOLS_STOCK", "APPLICATION_SHORTCUT", "APPLICATION_GROUP")
        assertEquals(pastTheEnd, savedOrderAfter(1, 7, pastTheEnd))
        val up = listOf("APPLICATION_SHORTCUT", "TINY_TOOLS_STOCK", "APPLICATION_GROUP")
        assertEquals(up, savedOrderAfter(2, 0, up))
    }
}
