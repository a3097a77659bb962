package com.evtaza.utils.log

import android.util.Log
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.LogMessage

/**
 * Debug lines are written only in debug mode; info and error lines always.
 */
object Logger {
    private const val TAG = "Logger"

    private fun isDebug(): Boolean = AppMaster.getInstance().isDebug()

    @JvmStatic
    fun log(message: String?) {
        if (isDebug()) {
            Log.d(TAG, message.toString())
        }
    }

    @JvmStatic
    fun log(vararg parts: Any?) {
        if (isDebug()) {
            Log.d(TAG, parts.joinToString(""))
        }
    }

    @JvmStatic
    fun log(message: LogMessage.Builder) {
        if (isDebug()) {
            Log.d(TAG, message.build())
        }
    }

    @JvmStatic
    fun logLazy(message: LogMessage.Builder) = log(message)

    @JvmStatic
    fun debugLazy(message: LogMessage.Builder) = log(message)

    @JvmStatic
    fun d(message: String?) = log(message)

    @JvmStatic
    fun debug(message: String?) = log(message)

    @JvmStatic
    fun i(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) = i(message)

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.toString(), throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = error(throwable)

    @JvmStatic
    fun printStackTrace(throwable: Throwable?) = error(throwable)
}

fun logI(message: String?) = Logger.i(message)
