package com.evtaza.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs [block] in the owner's lifecycle scope on Dispatchers.IO, so it is cancelled when the owner
 * is destroyed. Callers switch to Dispatchers.Main themselves to touch views.
 */
fun LifecycleOwner.launch(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineLauncher.launchIo(this, block = block)

/**
 * The same launches, called with the owner as an argument. [context] is added to the dispatcher
 * if given; [start] defaults to starting at once.
 */
object CoroutineLauncher {

    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        launchIo(owner, block = block)

    fun launchIo(owner: LifecycleOwner, context: CoroutineContext? = null, start: CoroutineStart? = null,
                 block: suspend CoroutineScope.() -> Unit): Job =
        launchOn(owner, Dispatchers.IO, context, start, block)

    fun launchOnIO(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = launch(owner, block)

    fun launchTask(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = launch(owner, block)

    fun launchBackgroundTask(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = launch(owner, block)

    /**
     * Runs [block] on the main thread.
     */
    fun launchMain(owner: LifecycleOwner, context: CoroutineContext? = null, start: CoroutineStart? = null,
                   block: suspend CoroutineScope.() -> Unit): Job =
        launchOn(owner, Dispatchers.Main, context, start, block)

    private fun launchOn(owner: LifecycleOwner, dispatcher: CoroutineDispatcher, context: CoroutineContext?,
                         start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(dispatcher + (context ?: EmptyCoroutineContext),
            start ?: CoroutineStart.DEFAULT, block)
}
