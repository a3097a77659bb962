package com.normevia.withu.t9

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class T9UtilsTest {
    /** The search panel's generator: every character of a name is typed as the name's pinyin. */
    private fun pinyinOf(pinyin: String) = object : T9KeyGenerator {
        override fun keys(c: Char) = arrayOf(pinyin)
    }

    @Test
    fun latinLettersAndDigitsGiveTheirKeysAndOtherCharactersTheKeysOfTheirSpelling() {
        assertEquals("247663", T9Utils.buildT9Key("Chrome", pinyinOf("")))
        assertEquals("36046", T9Utils.buildT9Key("3 60 Go!", pinyinOf("")))
        assertEquals("934946934946", T9Utils.buildT9Key("微信", pinyinOf("weixin")))
        assertEquals("", T9Utils.buildT9Key("微信", object : T9KeyGenerator {
            override fun keys(c: Char) = arrayOf<String>()
        }))
    }

    @Test
    fun typedDigitsMatchWhereTheyStandInTheKeyAndEmptyInputMatchesNothing() {
        val weixin = T9Utils.buildT9Key("微信", pinyinOf("weixin"))

        assertEquals(0, T9Matcher.matches(weixin, "934").start)
        assertEquals(3, T9Matcher.matches(weixin, "946").start)
        assertFalse(T9Matcher.matches(weixin, "247").found())
        assertFalse(T9Matcher.matches(weixin, "").found())
    }
}
