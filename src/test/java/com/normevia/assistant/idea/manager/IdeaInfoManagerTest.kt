package com.normevia.assistant.idea.manager

import com.normevia.withu.idea.bean.IdeaInfo
import com.normevia.withu.idea.bean.SectionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdeaInfoManagerTest {
    private fun idea(identification: Long, createDate: Long, text: String) = IdeaInfo().apply {
        this.identification = identification
        this.createDate = createDate
        addContent(0, SectionInfo(1, text))
    }

    @Test
    fun savedIdeasAreListedByCreateDateWithTheirSectionsAndDeletedByIdentification() {
        val manager = IdeaInfoManager.getInstance()
        manager.saveIdeaInfo(idea(22, 200, "买牛奶"))
        manager.saveIdeaInfo(idea(11, 100, "写周报"))

        val listed = manager.ideaInfos
        assertEquals(listOf(11L, 22L), listed.map { it.identification })
        assertEquals(listOf("写周报"), listed[0].content!!.map { it.lineText })

        manager.deleteIdeaInfo(11)
        assertEquals(listOf(22L), manager.ideaInfos.map { it.identification })
    }
}
