/*
 * Holds one process-wide IAppConfig in a static field: setConfig stores it and getAppConfig
 * returns it.
 */
package app.config;

import android.util.Log;

/**
 * 应用里面全局的配置
 */

public class AppConfig {

  private static IAppConfig config;

  /**
   * Returns null, only logging an error, when setConfig has not yet run.
   */
  public static IAppConfig getAppConfig() {
    if (config == null) {
      Log.e("AppConfig", "You must called setAppConfig(IAppConfig appConfig) before.");
    }
    return config;
  }

  public static void setConfig(IAppConfig appConfig) {
    config = appConfig;
  }

  public interface IAppConfig {

    String getChannel();

    boolean isDebug();

    String getDeviceId();

    boolean isLogEnabled();

    String getAppName();
  }
}
