package com.normevia.soapoo.app;

import app.log.FileLogger;

import com.evtaza.app.CrashCatcher;
import com.normevia.launcher.app.settings.DataCache;

/**
 * Stateless singleton that logs only the throwable's toString, so no stack trace is written. The
 * line goes to the log file and is added to DataCache's exception log.
 */
final class CrashLogHandler implements CrashCatcher.Handler {
	public static final CrashLogHandler INSTANCE = new CrashLogHandler();

	private CrashLogHandler() {
	}

	@Override
	public final void onUncaughtException(Thread thread, Throwable throwable) {
		FileLogger.INSTANCE.addLog("ERROR", throwable.toString());
		DataCache.getInstance().setExceptionLog(DataCache.getInstance().getExceptionLog() + throwable + "\n");
	}
}
