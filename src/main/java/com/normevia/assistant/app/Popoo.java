package com.normevia.assistant.app;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import app.image.request.ImageLoader;
import app.launcher.data.LabelProvider;
import app.db.PersistentStore;
import app.launcher.model.MyObjectBox;
import app.receiver.ReceiverUtils;

import com.evtaza.app.AppStartup;
import com.evtaza.app.core.AppMaster;
import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.utils.AppUtils;
import com.normevia.assistant.accessbility.FloatBallManager;
import com.normevia.assistant.accessbility.PopooScreenReceiver;

import io.objectbox.BoxStoreBuilder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class Popoo extends Application implements LabelProvider {
    
    /**
     * Config is registered first. ThemeConfig becomes the theme provider before the night mode is
     * read from AppConfigHolder.
     */
    public void initialize(@NotNull Application application) {
        AppConfig.getInstance().init(application);
        AppUtils.setLocale(application, "zh-cn");
        AppConfigHolder themeHelper = AppConfigHolder.INSTANCE;
        ThemeConfig themeConfig = ThemeConfig.getInstance();
        themeHelper.setThemeProvider(themeConfig);
        AppCompatDelegate.setDefaultNightMode(AppConfigHolder.INSTANCE.getNightMode());
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        AppMaster appMaster = AppMaster.getInstance();
        // the object store is only opened in the main process
        if (Objects.equals(processName, appMaster.getProcessName())) {
            BoxStoreBuilder builder = MyObjectBox.builder();
            builder.androidContext(this);
            // Other processes never get PersistentStore.init, so code running there must not use
            // the store.
            PersistentStore.init(builder.build());
        }
        ImageLoader.setDefaultProvider(ImageLoaderFactory.instance);
    }

    @Override
    @NotNull
    public String getLabel() {
        return "YOUR_APP_KEY";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppStartup runs before any of this app's own setup.
        AppStartup.start();
        initialize(this);
        // While the assistant runs: its ball over other apps when it is enabled, and the screen
        // off / unlock broadcasts, which only reach a receiver registered in code.
        if (AppConfig.getInstance().isPopooEnabled()) {
            FloatBallManager.INSTANCE.addFloatBall(this);
        }
        ReceiverUtils.register(this, new PopooScreenReceiver(), Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT);
    }

}
