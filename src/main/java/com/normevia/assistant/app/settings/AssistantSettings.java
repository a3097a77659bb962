/*
 * Gives singleton access to settings backed by a PrefStore named popoo_config, which is built once
 * from the AppMaster context when the class loads. Click actions and the ball position are read
 * from and written to that store. The navigation mode is kept only in a static field, so it starts
 * as NORMAL on each process start.
 */
package com.normevia.assistant.app.settings;

import android.content.Context;

import app.assistant.state.AssistantState;
import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * @describe Assistant Settings
 */
public final class AssistantSettings {

  public final static AssistantSettings INSTANCE = new AssistantSettings();
  private final static PrefStore prefs;

  static {
    AppMaster master = AppMaster.getInstance();
    Context context = master.getContext();
    prefs = new PrefStore(context, "popoo_config");
  }

  private static AssistantState navigationMode = AssistantState.NORMAL;

  private AssistantSettings() {
  }

  /**
   * Without a stored value, back gives 1, home gives 2 and recents gives 3, compared
   * case-insensitively, and any other key gives 0. An int already stored under the same key takes
   * precedence.
   */
  public int getClickAction(@NotNull String action) {
    int defaultAction = 0;
    if (StringsKt.equals("back", action, true)) {
      defaultAction = 1;
    } else if (StringsKt.equals("recents", action, true)) {
      defaultAction = 3;
    } else if (StringsKt.equals("home", action, true)) {
      defaultAction = 2;
    }
    return prefs.getInt(action, defaultAction);
  }

  @NotNull
  public AssistantState getNavigationMode() {
    return navigationMode;
  }

  public void setNavigationMode(@NotNull AssistantState navigationMode) {
    AssistantSettings.navigationMode = navigationMode;
  }

  /**
   * Stores x and y as one "x,y" string, so {120, 340} becomes "120,340". The array needs at least
   * two non-null elements.
   */
  public void saveBallPosition(@NotNull Integer[] position) {
    String xy = String.valueOf(position[0].intValue()) + ',';
    prefs.putString("floatBallViewPosition", xy + position[1].intValue());
  }
}
