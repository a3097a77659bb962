package com.normevia.soapoo.app;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.image.request.ImageLoader;

import com.evtaza.app.AppStartup;
import com.evtaza.app.CrashCatcher;
import com.evtaza.app.core.AppMaster;
import com.evtaza.app.master.AppProvider;
import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.utils.AppUtils;
import com.normevia.launcher.app.WisdomManager;
import com.normevia.launcher.app.settings.DataCache;

/**
 * The Application for tests until Soapoo itself compiles: it gives AppMaster Soapoo's identity and
 * runs the steps of Soapoo's start that are in the build, in Soapoo's order. Tests open the store
 * themselves.
 */
public class SoapooTestApplication extends Application implements AppProvider {
  @Override
  public void onCreate() {
    AppMaster.getInstance().init(this);
    super.onCreate();
    AppStartup.start();
    initialize(this);
  }

  @Override
  public void initialize(Application application) {
    CrashCatcher.install();
    CrashCatcher.setHandler(CrashLogHandler.INSTANCE);
    AppConfig.getInstance().init(application);
    DataCache.getInstance().initPrefs();
    WisdomManager.getInstance().init(application);
    AppUtils.setLocale(application, "zh-cn");
    AppConfigHolder.instance.setThemeProvider(ThemeManager.getInstance());
    AppCompatDelegate.setDefaultNightMode(AppConfigHolder.instance.getNightMode());
    ImageLoader.setDefaultProvider(ImageLoaderFactory.INSTANCE);
  }

  @Override
  public boolean isDebugMode() {
    return false;
  }

  @Override
  public void exit() {
  }

  @Override
  public String getVersionName() {
    return "2.9.8";
  }

  @Override
  public long getVersionCode() {
    return 2020021901;
  }

  @Override
  public String getAppId() {
    return "com.normevia.soapoo";
  }

  @Override
  public Context getContext() {
    return this;
  }
}
