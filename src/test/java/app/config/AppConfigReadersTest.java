package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.launcher.data.IconPaths;
import app.log.FileLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application's AppConfig is the registry that IconPaths and FileLogger read. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigReadersTest {
  @Test
  public void iconPathsLieUnderTheApplicationsDataDir() {
    String root = com.normevia.soapoo.app.AppConfig.getInstance().getDeviceId() + "default" + File.separator;

    assertEquals(root, IconPaths.getRootDir());
    assertEquals(root + "icon" + File.separator, IconPaths.getIconDir());
  }

  @Test
  public void theExceptionLogSwitchOfTheApplicationsConfigTurnsTheFileLogOn() throws Exception {
    RuntimeEnvironment.getApplication().getSharedPreferences("launcher_config", Context.MODE_PRIVATE)
        .edit().putBoolean("isCatchExceptionLog", true).commit();

    FileLogger.INSTANCE.addLog("Crash", "boom");

    File log = new File(FileLogger.todayLogPath());
    for (int i = 0; i < 100 && !(log.exists() && log.length() > 0); i++) {
      Thread.sleep(50);
    }
    assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Crash boom"));
  }
}
