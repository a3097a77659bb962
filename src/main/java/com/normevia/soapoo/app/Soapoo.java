/*
 * Application entry point for the launcher. onCreate initializes AppMaster with this application
 * before the superclass runs. In every process, initialize wires up crash logging, configuration,
 * locale, theme and night mode. Only the process whose name matches AppMaster's process name also
 * starts crash reporting, resets the launchable repository, registers TargetRouter's activities
 * with IntentBuilder and opens the ObjectBox store. exit tears the app down, relaunches the main
 * target and ends the process.
 */
package com.normevia.soapoo.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.image.request.ImageLoader;
import app.common.NoOpHolder;
import app.launcher.data.LabelProvider;
import app.launcher.data.LaunchableRepository;
import app.db.PersistentStore;
import app.launcher.model.MyObjectBox;

import com.evtaza.app.ActivityTracker;
import com.evtaza.app.CrashCatcher;
import com.evtaza.app.core.AppMaster;
import com.evtaza.app.master.AppProvider;
import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.utils.AppUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.tencent.bugly.crashreport.CrashReport;
import com.normevia.assistant.app.Popoo;
import com.normevia.launcher.app.WisdomManager;
import com.normevia.launcher.app.settings.DataCache;
import com.normevia.withu.notification.NLService;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.android.AndroidObjectBrowser;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class Soapoo extends Popoo implements AppProvider, LabelProvider {
	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public void initialize(@NotNull Application application) {
		CrashCatcher.install();
		// From here on, uncaught exceptions are written by CrashLogHandler to the log file and to
		// the DataCache exception log.
		CrashCatcher.setHandler(CrashLogHandler.INSTANCE);

		AppConfig.getInstance().init(application);

		DataCache.getInstance().initPrefs();
		WisdomManager.getInstance().init(application);

		AppUtils.setLocale(application, "zh-cn");

		final AppConfigHolder holder = AppConfigHolder.instance;
		holder.setThemeProvider(ThemeManager.getInstance());
		// Read only after the theme provider has been set on the holder.
		AppCompatDelegate.setDefaultNightMode(holder.getNightMode());

		final String process = AppUtils.getProcessName(android.os.Process.myPid());
		// Other processes of the app skip this block.
		if (Objects.equals(AppMaster.getInstance().getProcessName(), process)) {
			CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, (CrashReport.UserStrategy) new CrashReport.UserStrategy(application).setUploadProcess(true));
			LaunchableRepository.Companion.getInstance().reset();
			IntentBuilder.getInstance().setTargets(TargetRouter.getTargets());

			final BoxStoreBuilder boxStoreBuilder = MyObjectBox.builder();
			boxStoreBuilder.androidContext(this);
			// The store is built once here and shared through PersistentStore.
			PersistentStore.init(boxStoreBuilder.build());
			if (AppMaster.getInstance().isDebug()) {
				// The object browser starts only when AppMaster reports debug.
				new AndroidObjectBrowser(PersistentStore.getBoxStore()).start(this);
			}
			NoOpHolder.instance.noOp();
		}

		// Placed outside the process check, so every process gets the image listener provider.
		ImageLoader.setDefaultProvider(ImageLoaderFactory.INSTANCE);
	}

	@Override
	public void exit() {
		ImageLoader.create().cancel();
		ActivityTracker.getInstance().finishAll();

		final IntentBuilder intentBuilder = IntentBuilder.getInstance();
		intentBuilder.startTarget(AppMaster.getInstance().getContext(), "TARGET_MAIN");
		intentBuilder.restart(AppMaster.getInstance().getContext());
		// Switches off the notification listener service. DONT_KILL_APP keeps this change from
		// killing the process before the remaining steps run.
		getPackageManager().setComponentEnabledSetting(new ComponentName(this, NLService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		System.exit(0);
		throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
	}

	@Override
	@NotNull
	public String getVersionName() {
		return "2.9.8";
	}

	@Override
	public long getVersionCode() {
		return 2020021901;
	}

	/**
	 * 获取应用ID
	 *
	 * @return 应用Id
	 */
	@NotNull
	@Override
	public String getAppId() {
		return "com.normevia.soapoo";
	}

	/**
	 * 获取上下文对象
	 *
	 * @return 上下文对象
	 */
	@NotNull
	@Override
	public Context getContext() {
		return this;
	}

	@Override
	@NotNull
	public String getLabel() {
		return "YOUR_API_KEY";
	}

	@Override
	public void onCreate() {
		// AppMaster is set up ahead of anything super.onCreate starts; AppConfig.getChannel and
		// ThemeManager.getPreferences get their context from it.
		AppMaster.getInstance().init(this);
		super.onCreate();
	}
}
