/*
 * Shared listener for the chat mode switch. It saves the new value in AppConfig, and then either
 * sets up the UNIT client or resets it. When the switch is turned on, the client gets the API and
 * secret keys from string resources and is initialised.
 */
package com.normevia.assistant.settings;

import android.widget.CompoundButton;

import app.resources.strings.StringResources;

import com.baidu.aip.unit.UnitClient;
import com.evtaza.utils.ResourceUtils;
import com.normevia.assistant.app.AppConfig;

import kotlin.jvm.internal.Intrinsics;

final class VoiceModeListener implements CompoundButton.OnCheckedChangeListener {
  public static final VoiceModeListener instance= new VoiceModeListener();
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    AppConfig config = AppConfig.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(config, "PopooConfig.getInstance()");
    config.setChatModeEnabled(isChecked);
    UnitClient unitClient = UnitClient.INSTANCE;
    if (isChecked) {
      // 使用百度 API Key 与 Secret Key
      unitClient.setApiKey(ResourceUtils.getString(StringResources.baidu_api_key));
      unitClient.setSecretKey(ResourceUtils.getString(StringResources.baidu_secret_key));
      // init runs only after both keys are set, so it sees the values just read from the
      // resources.
      unitClient.init();
    } else {
      // Turning chat mode off resets the client, the same call the settings screen makes when the
      // assistant is disabled.
      unitClient.reset();
    }

  }




}
