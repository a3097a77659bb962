package com.normevia.withu.t9

import java.util.Locale

/**
 * Turns text into the digits typed for it on a phone keypad: abc 2, def 3, ghi 4, jkl 5, mno 6,
 * pqrs 7, tuv 8, wxyz 9.
 */
object T9Utils {
    private const val LETTER_KEYS = "22233344455566677778889999"

    fun toT9Digit(c: Char): Char? {
        val lower = c.lowercaseChar()
        return when (lower) {
            in '0'..'9' -> lower
            in 'a'..'z' -> LETTER_KEYS[lower - 'a']
            else -> null
        }
    }

    /**
     * Latin letters and digits give their key; any other non-blank character gives the keys of the
     * first spelling the generator has for it; characters with no spelling give nothing.
     */
    fun buildT9Key(text: String, generator: T9KeyGenerator): String {
        val key = StringBuilder()
        for (c in text) {
            val digit = toT9Digit(c)
            if (digit != null) {
                key.append(digit)
            } else if (c.code > 0x7f && !c.isWhitespace()) {
                val spelling = generator.keys(c).firstOrNull() ?: continue
                spelling.lowercase(Locale.ROOT).forEach { s -> toT9Digit(s)?.let { key.append(it) } }
            }
        }
        return key.toString()
    }
}
