package com.normevia.withu.t9

/**
 * Gives the spellings (letters) a character that is not a Latin letter or digit is typed as, e.g. the
 * pinyin of a Chinese character.
 */
interface T9KeyGenerator {
    fun keys(c: Char): Array<String>
}
