package com.normevia.withu.t9

/**
 * Looks for the typed digits inside a key built by T9Utils.buildT9Key.
 */
object T9Matcher {

    /**
     * Where the input was found in the key; start is -1 when it was not.
     */
    class MatchInfo(val start: Int, val length: Int) {
        fun found(): Boolean = start >= 0
    }

    fun matches(key: String, input: String): MatchInfo {
        if (input.isEmpty()) {
            return MatchInfo(-1, 0)
        }
        return MatchInfo(key.indexOf(input), input.length)
    }
}
