/*
 * Listens for package broadcasts and turns each burst of them for one package into a single
 * delayed call to LaunchableLoader. register adds two filters, and onReceive takes the package
 * name from the intent's data URI, logs the event, cancels any pending message for that package
 * and posts a new one 1500 ms later. PackageHandler then runs on the handler's looper and passes
 * the name on. The handler is the only shared state between the two sides, so a new broadcast
 * inside the delay restarts the wait rather than adding a second call.
 */
package com.normevia.launcher.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import com.evtaza.utils.AppConfig
import com.evtaza.utils.LogMessage.Builder as LogMessage
import com.evtaza.utils.log.Logger
import com.normevia.withu.launcher.LaunchableLoader
import java.lang.ref.WeakReference

class PackageChangeReceiver : BroadcastReceiver() {
    /**
     * Assigned in the init block at the end of the class, so it exists before register or
     * onReceive can run.
     */
    private val handler: Handler
    /**
     * Debounce window: a burst such as removed, added and replaced for one package ends in one
     * handler call, 1500 ms after the last broadcast.
     */
    private val delayMillis = 1500L

    // Used as the message id, so that repeated broadcasts for one package replace the pending message
    private fun sumOfChars(info: String): Int {
        // Adds the UTF-16 code of each char, e.g. "ab" gives 97 + 98 = 195; two names can share a
        // sum, but removal also matches the message object, so only the same package's message is
        // cancelled.
        var count = 0
        for (ch in info.toCharArray()) {
            count += ch.code
        }
        return count
    }

    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED);
            addAction(Intent.ACTION_PACKAGE_INSTALL);
            addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            addAction(Intent.ACTION_PACKAGE_REMOVED);
            addAction(Intent.ACTION_PACKAGE_REPLACED);
            addAction(Intent.ACTION_PACKAGE_CHANGED);
            addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
            addAction(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
            addAction(Intent.ACTION_PACKAGE_NEEDS_VERIFICATION);
            addAction(Intent.ACTION_PACKAGE_VERIFIED);

            // With a data scheme set, this filter only matches intents that carry a package: URI.
            addDataScheme("package");
            priority = Int.MAX_VALUE
        }
        context.registerReceiver(this, filter)
        if (AppConfig.supportsSuspendedPackages) {
            // Suspend broadcasts carry no data URI, so they need a filter without a data scheme.
            val suspendFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGES_SUSPENDED);
                addAction(Intent.ACTION_PACKAGES_UNSUSPENDED);
                priority = Int.MAX_VALUE
            }
            context.registerReceiver(this, suspendFilter)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            if (intent == null) {
                return
            }
            // intern() makes equal names the same String instance, which matters because
            // Handler.removeMessages compares the object by reference; intents without data get
            // "".
            val packageName = if (intent.data != null) intent.data!!.schemeSpecificPart?.intern() else ""
            if (intent.action == null || packageName == null) {
                return
            }
            // The same package always maps to the same id, which lets a new broadcast cancel its
            // own earlier message.
            val uniqueId = sumOfChars(packageName)
            // Runs before the action is checked, so an action that posts nothing, such as a
            // data-cleared broadcast, still cancels a pending message for that package.
            handler.removeMessages(uniqueId, packageName)
            // Each of these branches returns, so the install check below only sees actions not
            // matched here.
            when (intent.action) {
                Intent.ACTION_PACKAGE_REPLACED -> {
                    Logger.logLazy(ReplacedMessage(packageName))
                    val message = handler.obtainMessage()
                    message.what = uniqueId
                    message.obj = packageName
                    handler.sendMessageDelayed(message, delayMillis )
                    return
                }
                Intent.ACTION_PACKAGE_CHANGED -> {
                    Logger.logLazy(ChangedMessage(packageName))
                    val message = handler.obtainMessage()
                    message.what = uniqueId
                    message.obj = packageName
                    handler.sendMessageDelayed(message, delayMillis )
                    return
                }
                Intent.ACTION_PACKAGE_REMOVED -> {
                    Logger.logLazy(RemovedMessage(packageName))
                    val message = handler.obtainMessage()
                    message.what = uniqueId
                    message.obj = packageName
                    handler.sendMessageDelayed(message, delayMillis )
                    return
                }
                Intent.ACTION_PACKAGE_FULLY_REMOVED -> {
                    Logger.logLazy(FullyRemovedMessage(packageName))
                    val message = handler.obtainMessage()
                    message.what = uniqueId
                    message.obj = packageName
                    handler.sendMessageDelayed(message, delayMillis )
                    return
                }
            }
            // Every other action, including the suspend ones whose name is "", only has its action
            // string logged and posts nothing.
            if (intent.action == Intent.ACTION_PACKAGE_INSTALL || intent.action == Intent.ACTION_PACKAGE_ADDED) {
                Logger.logLazy(InstalledMessage(packageName))
                val message = handler.obtainMessage()
                message.what = uniqueId
                message.obj = packageName
                handler.sendMessageDelayed(message, delayMillis )
            } else {
                Logger.log(intent.action)
            }
        } catch (e: Exception) {
            // Catches any Exception so that a failure is logged rather than thrown out of
            // onReceive.
            Logger.logError(e)
        }
    }

    /**
     * These log classes hold only the package name; their text is assembled only when build() is
     * called.
     */
    private class ReplacedMessage(private val packageName: String?) : LogMessage {
        override fun build(): String {
            return "替换了:" + packageName + "包名的程序";
        }
    }

    private class ChangedMessage(private val packageName: String?) : LogMessage {
        override fun build(): String {
            return "改变了:" + packageName + "包名的程序";
        }
    }

    private class RemovedMessage(private val packageName: String?) : LogMessage {
        override fun build(): String {
            return "卸载了:" + packageName + "包名的程序";
        }
    }

    private class FullyRemovedMessage(private val packageName: String?) : LogMessage {
        override fun build(): String {
            return "完全卸载了:" + packageName + "包名的程序";
        }
    }

    private class InstalledMessage(private val packageName: String?) : LogMessage {
        override fun build(): String {
            return "安装了:" + packageName + "包名的程序";
        }
    }

    init {
        // Handler() with no argument binds to the Looper of the thread that constructs the
        // receiver, and throws if that thread has none.
        handler = PackageHandler(this)
    }

    companion object {
        /**
         * Declared in the companion object, so it holds no implicit reference to the receiver
         * instance.
         */
        private class PackageHandler(packageChangeReceiver: PackageChangeReceiver) : Handler() {
            private val ref: WeakReference<PackageChangeReceiver> = WeakReference(packageChangeReceiver)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    else -> {
                    }
                }
                // Every message that onReceive posts sets obj to the package name, so for those
                // messages this cast holds.
                val packageName = msg.obj as String
                LaunchableLoader.whenNewAppsInstalledOrUnInstalled(packageName)
            }

        }
    }

}
