/*
 * Application class that sets up shared services on start. onCreate hands the application to
 * AppMaster. initComponents then registers settings, activity routes and the image-loader provider
 * in every process, and stops unless this is the main process. In the main process it also sets up
 * the launchable repository, WisdomManager storage, locale, theme and database. It answers
 * AppProvider queries with fixed version and id values, and exit finishes the activities, restarts
 * the main target and ends the process.
 */
package com.normevia.launcher.app;

import android.app.Application;
import android.content.Context;

import app.image.request.ImageLoader;
import app.launcher.data.LaunchableRepository;
import app.db.PersistentStore;
import app.launcher.model.MyObjectBox;

import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.app.ActivityTracker;
import com.evtaza.app.core.AppMaster;
import com.evtaza.app.master.AppProvider;
import com.evtaza.utils.AppUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.android.AndroidObjectBrowser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Launcher extends Application implements AppProvider {

  static {
    new Marker(null);
  }

  public final void initComponents() {
    // 初始化设置项存储类
    SettingsStore.getInstance().initialize(this);

    IntentBuilder.getInstance().setTargets(ActivityRouter.getTargets());
    ImageLoader.setDefaultProvider(ImageLoaderFactory.instance);

    // Compared with the main-process name that AppMaster holds. In any other process of the app
    // the method returns after the three steps above.
    String curProcessName = AppUtils.getProcessName(android.os.Process.myPid());

    // 只在主进程中继续初始化
    if (!Intrinsics.areEqual((Object) AppMaster.getInstance().getProcessName(), (Object) curProcessName)) {
      return;
    }

    LaunchableRepository.Companion.getInstance().initialize();
    // WisdomManager reads and writes through the storage created here, so its preference methods
    // need this call first.
    WisdomManager.getInstance().init(this);

    AppUtils.setLocale(this, "zh-cn"); // 设置成应用语言

    //设定全局主题
    ThemeManager.getInstance().init();
    // ThemeManager is initialised before it is handed to AppConfigHolder, from which screens such
    // as TestActivity read the theme color.
    AppConfigHolder aCHd = AppConfigHolder.INSTANCE;
    ThemeManager aThM = ThemeManager.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(aThM, "ThemeManager.getInstance()");
    aCHd.setThemeManager(aThM);

    //初始化数据库
    BoxStoreBuilder builder = MyObjectBox.builder();
    builder.androidContext(this);
    PersistentStore.setBoxStore(builder.build());

    AppMaster aMst = AppMaster.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(aMst, "AppMaster.getInstance()");
    // The object browser starts only when AppMaster reports debug. This is independent of
    // isDebugMode, which here returns false.
    if (aMst.isDebug()) {
      (new AndroidObjectBrowser(PersistentStore.getBoxStore())).start(this);
    }


  }

  @Override
  public void onCreate() {
    // AppMaster gets this application first: initComponents reaches the context through it.
    AppMaster.getInstance().init(this);
    super.onCreate();
    this.initComponents();
  }

  @Override
  public boolean isDebugMode() {
    return false;
  }

  @Override
  public void initialize(Application application) {
    initComponents();
  }

  /** Finishes the activities and restarts the main target, as Soapoo does. */
  @Override
  public void exit() {
    ActivityTracker.getInstance().finishAll();
    IntentBuilder.getInstance().startTarget(this, "TARGET_MAIN").restart(this);
    // Ends the process once the restart has been requested, so no code after exit runs.
    System.exit(0);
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

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  public static final class Marker {
    private Marker() {
    }

    public Marker(DefaultConstructorMarker marker) {
      this();
    }
  }

}
