/*
 * Builds alphabet sections for the bubble scroller from a list of launchables. Each item is keyed
 * by the upper-cased first character of its pinyin, with empty pinyin or non-letters grouped under
 * "#". After sorting, each run of equal keys becomes one section with a start position and a
 * count. setLaunchableInfos builds in a GlobalScope coroutine, swaps the result into sections on
 * the main thread and then notifies the scroller. findSection and getSectionIndex map an item
 * position to its section.
 */
package com.normevia.withu.search

import android.graphics.Color
import cdflynn.android.library.scroller.BubbleScroller
import cdflynn.android.library.scroller.SectionScrollAdapter
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.utils.StringUtils
import com.normevia.withu.launcher.bean.LaunchableInfo
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchableAlphabetScrollerAdapter(private var scroller: BubbleScroller?) : SectionScrollAdapter {

    private val sections = mutableListOf<Section>()

    private var sectionsJob: Job? = null

    /**
     * Returns the first section whose end (start plus count) is past i; positions beyond every
     * section get the last one, and an empty list gives null.
     */
    fun findSection(i: Int): Section? {
        for (section in this.sections) {
            if (i < section.index + section.weight) {
                return section
            }
        }
        val size: Int = sections.size - 1
        if (size < 0 || size >= sections.size) {
            return null
        }
        return sections[size]
    }

    private suspend fun initWithContacts(list: List<LaunchableInfo>?) {
        // Copies the input so sorting does not reorder the caller's list.
        val contacts = mutableListOf<LaunchableInfo>()
        if (list != null)
            contacts.addAll(list)
        var str: String?
        val sections: MutableList<Section> = mutableListOf()
        Collections.sort(contacts, LaunchableInfo.COMPARATOR)
        val size: Int = contacts.size
        // mutableSetOf keeps insertion order, so headerArray's last element is the last new key in
        // sorted order; reaching that key ends the loop with one section covering all remaining
        // items.
        val headerSet: MutableSet<String> = mutableSetOf()
        for (i in 0 until size) {
            val info: LaunchableInfo = contacts[i]
            var header: String = if (!info.pinyin.isNullOrEmpty()) info.pinyin!!.substring(0, 1).toUpperCase() else "#"
            if (!StringUtils.isLetter(header)) {
                header = "#"
            }
            headerSet.add(header)
        }
        val headerArray: MutableList<String> = headerSet.toMutableList()
        val length: Int = headerSet.size
        var str2: String? = null
        var index2: Int = 0
        // index2 counts the items in the current run. For headers A,A,B,B,B: at i=2 the A run ends
        // with start 0 and count 2, and the last header B gets start 2 and count 5 - 2 = 3.
        for (i in 0 until size) {
            val contact: LaunchableInfo = contacts[i]
            var firstWord: String = if (!contact.pinyin.isNullOrEmpty()) contact.pinyin!!.substring(0, 1).toUpperCase() else "#"
            if (!StringUtils.isLetter(firstWord)) {
                firstWord = "#"
            }
            if (str2 == null) {
                str2 = firstWord
            }
            if (str2.compareTo(firstWord) == 0) {
                if (str2 == headerArray[length - 1]) {
                    // Only reached at i = 0, where index2 is still 0: if all 3 items have key A,
                    // index2 becomes 3 and the section is start 0, count 3.
                    index2 = size - i + index2
                    sections.add(Section(size - index2, str2, index2))
                    break
                }
                index2++
            } else {
                // A key change closes the previous run, whose start is i minus its count.
                sections.add(Section(i - index2, str2, index2))
                index2 = 1
                str = firstWord
                str2 = str
                if (str2 == headerArray[length - 1]) {
                    sections.add(Section(i, str2, size - i))
                    break
                }
            }
        }
        // Sections are replaced on the main thread, where convert and the scroller read them.
        withContext(Dispatchers.Main) {
            this@LaunchableAlphabetScrollerAdapter.sections.clear()
            this@LaunchableAlphabetScrollerAdapter.sections.addAll(sections)
        }
    }

    /**
     * A build still running after this has no scroller to notify.
     */
    fun detach() {
        scroller = null
    }

    fun setLaunchableInfos(infos: List<LaunchableInfo>?) {
        // Cancellation is cooperative: an earlier build keeps sorting but stops at its next
        // withContext, so it does not publish once cancelled before that point.
        sectionsJob?.cancel()
        sectionsJob = GlobalScope.launch {
            initWithContacts(infos)
            withContext(Dispatchers.Main) { scroller?.notifySectionsChanged() }
        }
    }

    /**
     * Out-of-range section numbers fall back to position 0.
     */
    fun getSectionStart(i: Int): Int {
        return if (i >= 0 && i < sections.size) sections[i].index else 0
    }

    /**
     * Same lookup as findSection but returns the section's position; an empty list gives -1.
     */
    fun getSectionIndex(i: Int): Int {
        val size: Int = sections.size
        var i2: Int = 0
        while (i2 < size) {
            val section: Section = sections[i2]
            if (i < section.index + section.weight) {
                return i2
            }
            i2++
        }
        return sections.size - 1
    }

    // region override fun

    override fun getHighlightColor(): Int {
        return AppConfigHolder.getHighlightColor()
    }

    override fun getSectionCount(): Int {
        return sections.size
    }

    override fun getSectionTitle(i: Int): String {
        if (i >= 0 && i < sections.size) {
            return sections[i].title
        }
        return ""
    }

    override fun getSectionWeight(i: Int): Int {
        return sections[i].weight
    }

    override fun getTextColor(): Int {
        return Color.WHITE
    }

    override fun getTextPadding(): Int {
        return 40
    }

    // endregion
}
