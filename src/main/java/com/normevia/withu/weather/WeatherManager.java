package com.normevia.withu.weather;

import android.os.Handler;
import android.os.Looper;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import app.kit.prefs.PrefStore;
import app.network.SimpleHttpClient;
import okhttp3.Request;

/**
 * Asks the weather service for a city's forecast and hands it on, on the main thread, as a
 * BaiduWeatherEntity. The tree names no weather server, so its address is a setting: "url" in the
 * "weather" prefs, to which the city's pinyin is appended. With none set no request is made; then,
 * and when the request fails or its reply isn't a forecast, a forecast without results is handed
 * on.
 */
public final class WeatherManager {
    public static final WeatherManager instance = new WeatherManager();

    private final SimpleHttpClient client = SimpleHttpClient.create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Results that arrive after release are dropped until the next request or initialize.
    private volatile boolean released;

    public static WeatherManager getInstance() {
        return instance;
    }

    public static void initialize() {
        instance.released = false;
    }

    public void release() {
        released = true;
    }

    public void requestWeather(String pinyin, WeatherCallback callback) {
        String url = new PrefStore(AppMaster.getInstance().getAppContext(), "weather").getString("url", "");
        if (StringUtils.isEmpty(url) || callback == null) {
            Logger.info("no weather service set");
            if (callback != null) {
                mainHandler.post(() -> callback.onWeather(new BaiduWeatherEntity(null, null, null, null)));
            }
            return;
        }
        released = false;
        client.get(url + pinyin, new SimpleHttpClient.Callback() {
            @Override
            public void onSuccess(String str) {
                BaiduWeatherEntity entity;
                try {
                    entity = new Gson().fromJson(str, BaiduWeatherEntity.class);
                } catch (Exception e) {
                    Logger.error(e);
                    entity = new BaiduWeatherEntity(null, null, null, null);
                }
                final BaiduWeatherEntity forecast = entity != null ? entity : new BaiduWeatherEntity(null, null, null, null);
                if (forecast != null && !released) {
                    mainHandler.post(() -> callback.onWeather(forecast));
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                Logger.error(e);
                if (!released) {
                    mainHandler.post(() -> callback.onWeather(new BaiduWeatherEntity(null, null, null, null)));
                }
            }
        });
    }

    public interface WeatherCallback {
        void onWeather(BaiduWeatherEntity baiduWeatherEntity);
    }
}
