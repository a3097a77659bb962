package com.normevia.soapoo.app;

import android.app.Application;
import android.content.Context;

import app.image.request.ImageLoader;

import com.evtaza.app.core.AppMaster;
import com.evtaza.app.master.AppProvider;

/**
 * The Application for tests until Soapoo itself compiles: it gives AppMaster Soapoo's identity and
 * runs the steps of Soapoo's start that are in the build, in Soapoo's order.
 */
public class SoapooTestApplication extends Application implements AppProvider {
  @Override
  public void onCreate() {
    AppMaster.getInstance().init(this);
    super.onCreate();
    initialize(this);
  }

  @Override
  public void initialize(Application application) {
    AppConfig.getInstance().init(application);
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
