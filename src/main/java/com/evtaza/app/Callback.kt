package com.evtaza.app

/**
 * One-shot result callback; the value may be null when nothing was found.
 */
fun interface Callback<T> {
    fun call(t: T?)
}
