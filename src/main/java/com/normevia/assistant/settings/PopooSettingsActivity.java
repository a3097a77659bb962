/*
 * Settings screen for the assistant. The back view closes the screen and the title comes from
 * string resources. The chat mode and breathing switches start from AppConfig, and toggling them
 * writes back to it. The popoo-enabled switch and its divider are hidden when the app's package
 * name equals a fixed value. Otherwise that switch also adds or removes the floating ball. Views
 * reached through _$_findCachedViewById are remembered in a map.
 */
package com.normevia.assistant.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.resources.strings.StringResources;
import app.common.ViewIds;

import com.baidu.aip.unit.UnitClient;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.assistant.accessbility.FloatBallManager;
import com.normevia.assistant.app.AppConfig;
import com.normevia.withu.app.ui.SimpleActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class PopooSettingsActivity extends SimpleActivity {

  /**
   * Assigned in initWidget and holds null until then.
   */
  @NotNull
  public WithSwitchButtonTextView chatModeSwitch;

  @Override
  protected int layoutResID() {
    return LayoutRes.activity_popoo_settings;
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    View layoutHeader = findViewById(ViewIds.layoutHeader);

    View v = findViewById(ViewIds.wsbtvChatModeEnabled);
    // The Kotlin check throws if findViewById returned null, rather than failing later on the
    // cast.
    Intrinsics.checkExpressionValueIsNotNull(v, "findViewById(R.id.wsbtvChatModeEnabled)");
    chatModeSwitch = (WithSwitchButtonTextView) v;
    findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        finish();
      }
    });
    TextView titleView = getTextView(ViewIds.titleView);
    Intrinsics.checkExpressionValueIsNotNull(titleView, "getTextView(R.id.titleView)");
    titleView.setText(ResourceUtils.getString(StringResources.popoo_settings));

    WithSwitchButtonTextView chatModeView = chatModeSwitch;

    AppConfig chatModeConfig = AppConfig.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(chatModeConfig, "PopooConfig.getInstance()");
    // The checked state is set before the listener is attached, so loading it does not fire the
    // listener or write the same value back.
    chatModeView.setChecked(chatModeConfig.isChatModeEnabled());
    WithSwitchButtonTextView chatModeListenerView = chatModeSwitch;
    // The chat mode switch uses the shared VoiceModeListener instance instead of an inline
    // listener.
    chatModeListenerView.setOnCheckedChangeListener(VoiceModeListener.instance);

    ((WithSwitchButtonTextView) getView(ViewIds.wsbtvPopooBreathEnabled)).setChecked(
        AppConfig.getInstance().isPopooBreathEnabled());
    ((WithSwitchButtonTextView) getView(ViewIds.wsbtvPopooBreathEnabled))
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            AppConfig config = AppConfig.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(config, "PopooConfig.getInstance()");
            // Each change is saved right away and then confirmed with a snackbar.
            config.setPopooBreathEnabled(isChecked);
            showSnackBar();
          }
        });
    AppMaster appMaster = AppMaster.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(appMaster, "AppMaster.getInstance()");
    // When the package name matches, the popoo switch and divider are hidden and no listener is
    // attached to the switch.
    if (Intrinsics.areEqual(appMaster.getPackageName(), "com.example.popoo")) {
      // The cached lookup stores this view, so the later lookups of the same id reuse it.
      WithSwitchButtonTextView popooEnabledView = (WithSwitchButtonTextView) _$_findCachedViewById(ViewIds.wsbtvPopooEnabled);
      Intrinsics.checkExpressionValueIsNotNull(popooEnabledView, "wsbtvPopooEnabled");
      popooEnabledView.setVisibility(View.GONE);
      View divider = getView(ViewIds.dividerPopooEnabled);
      Intrinsics.checkExpressionValueIsNotNull(divider, "getView<View>(R.id.dividerPopooEnabled)");
      divider.setVisibility(View.GONE);
    } else {
      WithSwitchButtonTextView popooEnabledView = (WithSwitchButtonTextView) _$_findCachedViewById(ViewIds.wsbtvPopooEnabled);
      Intrinsics.checkExpressionValueIsNotNull(popooEnabledView, "wsbtvPopooEnabled");
      popooEnabledView.setVisibility(View.VISIBLE);
      View divider = getView(ViewIds.dividerPopooEnabled);
      Intrinsics.checkExpressionValueIsNotNull(divider, "getView<View>(R.id.dividerPopooEnabled)");
      divider.setVisibility(View.VISIBLE);
      WithSwitchButtonTextView popooSwitch = (WithSwitchButtonTextView) _$_findCachedViewById(ViewIds.wsbtvPopooEnabled);
      Intrinsics.checkExpressionValueIsNotNull(popooSwitch, "wsbtvPopooEnabled");
      AppConfig popooConfig = AppConfig.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(popooConfig, "PopooConfig.getInstance()");
      // As with chat mode, the saved value is applied before the listener is set.
      popooSwitch.setChecked(popooConfig.isPopooEnabled());
      ((WithSwitchButtonTextView) _$_findCachedViewById(ViewIds.wsbtvPopooEnabled))
          .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
              AppConfig config = AppConfig.getInstance();
              Intrinsics.checkExpressionValueIsNotNull(config, "PopooConfig.getInstance()");
              config.setPopooEnabled(isChecked);
              // Switching on shows the ball over other apps; switching off removes it and also
              // resets the UNIT client.
              if (!isChecked) {
                FloatBallManager.INSTANCE.removeFloatBall(PopooSettingsActivity.this);
                UnitClient.INSTANCE.reset();
              } else {
                FloatBallManager.INSTANCE.addFloatBall(PopooSettingsActivity.this);
              }
              // The snackbar follows both the on and the off branch.
              showSnackBar();
            }
          });
    }
  }

  /**
   * Maps an autoboxed view id to its view; created on first lookup.
   */
  private HashMap cachedViews;

  @Override
  public View _$_findCachedViewById(int id) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    View view = (View) this.cachedViews.get(id);
    // A null from findViewById is stored too, but get still returns null, so that id is searched
    // again on the next call.
    if (view == null) {
      view = this.findViewById(id);
      this.cachedViews.put(id, view);
    }

    return view;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }
  }


}
