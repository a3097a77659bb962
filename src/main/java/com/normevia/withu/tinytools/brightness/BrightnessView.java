/*
 * Shows and edits the system screen brightness. Dragging the seek bar writes a 0 to 255 value
 * derived from its 0 to 100 progress. Tapping the icon toggles automatic mode, or opens the system
 * permission screen when write access is missing. Changes made elsewhere arrive through the two
 * observers, which post message 1 (brightness) or 0 (mode) to a handler that holds the view weakly
 * and updates the bar or the icon. The isDragging flag, set between touch start and stop, stops
 * those incoming updates from moving the bar while the user drags.
 */
package com.normevia.withu.tinytools.brightness;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.image.request.ImageLoader;
import app.res3.ColorRes2;
import app.res3.DrawableRes2;
import app.res3.LayoutRes;
import app.res3.StringRes;
import app.res3.ViewIds;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ColorUtil;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.tinytools.widget.BanSeekBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Compound view with a brightness seek bar and an auto-mode icon, kept in sync with the system
 * settings through two content observers. Every constructor runs initView, so observers are
 * registered once per instance, and again each time the view is re-attached after a detach.
 */
public final class BrightnessView extends RelativeLayout {
    public BrightnessView(@Nullable Context context) {
        super(context);
        initView();
    }

    public BrightnessView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrightnessView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it gates both writing brightness
     * and accepting updates from the handler.
     */
    private boolean isDragging;
    /**
     * Field initializers run before the constructor body calls initView, so this handler already
     * exists when the observers are built; its no-argument Handler constructor binds it to the
     * looper of the thread that creates the view.
     */
    private final BrightnessViewHandler handler = new BrightnessViewHandler(this);

    private void updateFlagIcon() {
        boolean isAutoBrightness = BrightnessKt.isAutoBrightness();
        ImageView ivFlag = (ImageView) getCachedView(ViewIds.ivFlag);
        ivFlag.setImageTintList(ColorUtil.toColorStateList(ResourceUtils.getColor(ColorRes2.transparent_white10)));

        ImageLoader imageLoader;
        // The auto icon is chosen only when the mode setting equals 1; a missing setting shows the
        // manual icon.
        if (isAutoBrightness) {
            imageLoader = ImageLoader.create();
            imageLoader.loadResource(DrawableRes2.ic_brightness_auto);
        } else {
            imageLoader = ImageLoader.create();
            imageLoader.loadResource(DrawableRes2.ic_brightness);
        }
        imageLoader.into((ImageView) getCachedView(ViewIds.ivFlag));
    }

    private SystemBrightnessObserver brightnessObserver;
    private AutoModeObserver autoModeObserver;
    /**
     * Set by initView so that the first onAttachedToWindow does not register the same observers a
     * second time.
     */
    private boolean observersRegistered;

    private HashMap viewCache;

    /**
     * Lookups are cached by id; a null result is stored too but reads back as a miss, so a view
     * that is absent is searched for again on every call.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
            return view;
        }
        return view;
    }

    public final void initView() {
        // Inflating into this layout makes the seek bar and icon descendants of this view, so
        // findViewById in getCachedView can reach them.
        View.inflate(getContext(), LayoutRes.tiny_tools_view_brightness, this);

        BanSeekBar seekBar = (BanSeekBar) getCachedView(ViewIds.seekBar);
        // Maps 0 to 255 onto 0 to 100: a system value of 128 gives (128/255)*100 = 50.19,
        // truncated to 50.
        seekBar.setProgress((int) (((float) BrightnessKt.getSystemBrightness() / 255) * 100));

        // hide the thumb
        Drawable mutate = seekBar.getThumb().mutate();
        mutate.setAlpha(0);
        Drawable thumb = seekBar.getThumb();
        thumb.setAlpha(0);
        Drawable tint = seekBar.getThumb();
        tint.setTint(0);
        final Drawable invalidateSelf = seekBar.getThumb();
        // Forces a redraw so the hidden thumb takes effect at once.
        invalidateSelf.invalidateSelf();

        seekBar.setOnBanSeekBarChangeListener(new BanSeekBar.OnBanSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags write the setting, so progress set by the handler is not written
                // back; progress 50 writes 50*255/100 = 127 under integer division.
                if (BrightnessKt.canWriteSettings() && isDragging) {
                    final int finalBrightness = progress * 255 / 100;
                    BrightnessKt.setSystemBrightness(finalBrightness);
                }
            }

            @Override
            public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                // The flag is still set without permission, so the bar moves but onProgressChanged
                // writes nothing.
                if (!BrightnessKt.canWriteSettings()) {
                    ToastUtils.show(StringRes.need_sys_setting_permission);
                }
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                isDragging = false;
            }
        });

        updateFlagIcon();
        ImageView ivFlag = (ImageView) this.getCachedView(ViewIds.ivFlag);
        ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The permission screen exists only from API 23; below that canWriteSettings
                // returns true and the toggle branch runs.
                if (!BrightnessKt.canWriteSettings() && Build.VERSION.SDK_INT >= 23) {
                    Intent localIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    AppMaster appMaster = AppMaster.getInstance();
                    // The package URI opens the permission page for this app directly.
                    localIntent.setData(Uri.parse("package:" + appMaster.getPackageName()));
                    Activity hostActivity = null;
                    Context context = BrightnessView.this.getContext();
                    if (context instanceof Activity) {
                        hostActivity = (Activity) context;
                    }

                    Activity activity = hostActivity;
                    // A context that is not an Activity leaves activity null, and the tap then
                    // does nothing.
                    if (activity != null) {
                        try {
                            activity.startActivityForResult(localIntent, 100);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.show(StringRes.error_in_to_premission_setting);
                        }
                    }
                } else {
                    BrightnessKt.setAutoBrightness(!BrightnessKt.isAutoBrightness());
                    // Refreshes the icon at once rather than waiting for the mode observer's
                    // message.
                    refreshFlagIcon(BrightnessView.this);
                }

            }
        });

        // brightness listener
        brightnessObserver = new SystemBrightnessObserver(handler);
        AppMaster appMaster = AppMaster.getInstance();
        ContentResolver res = appMaster.getAppContext().getContentResolver();
        // Registered on the application's resolver, which keeps the observer and its handler
        // reachable until onDetachedFromWindow unregisters it.
        res.registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);

        // mode listener
        autoModeObserver = new AutoModeObserver(handler);
        AppMaster appMaster2 = AppMaster.getInstance();
        ContentResolver res2 = appMaster2.getAppContext().getContentResolver();
        res2.registerContentObserver(Settings.System.getUriFor("screen_brightness_mode"), true, autoModeObserver);
        observersRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is false only after a detach has cleared it; the same observer instances are
        // then registered again.
        if (!observersRegistered) {
            ContentResolver contentResolver = AppMaster.getInstance().getAppContext().getContentResolver();
            contentResolver.registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, brightnessObserver);
            contentResolver.registerContentObserver(Settings.System.getUriFor("screen_brightness_mode"), true, autoModeObserver);
            observersRegistered = true;
        }
    }

    public final void setSeekBarEnabled(boolean slidingEnable) {
        for(int i = 0; i < this.getChildCount(); ++i) {
            View childAt = this.getChildAt(i);
            BanSeekBar seekBar = childAt.findViewById(ViewIds.seekBar);
            if (seekBar != null) {
                // Each direct child's subtree is searched, and setBan receives the inverse of
                // slidingEnable.
                seekBar.setBan(slidingEnable ? false : true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (brightnessObserver != null) {
            AppMaster appMaster = AppMaster.getInstance();
            ContentResolver contentResolver = appMaster.getAppContext().getContentResolver();
            contentResolver.unregisterContentObserver(brightnessObserver);
        }

        if (autoModeObserver != null) {
            AppMaster appMaster2 = AppMaster.getInstance();
            ContentResolver contentResolver2 = appMaster2.getAppContext().getContentResolver();
            contentResolver2.unregisterContentObserver(autoModeObserver);
        }

        // Cleared so that the next attach registers the observers again.
        observersRegistered = false;

        super.onDetachedFromWindow();
    }

    private static final class BrightnessViewHandler extends Handler {
        @NotNull
        private WeakReference viewRef;

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // The message codes match the observers: 0 comes from AutoModeObserver and 1 from
            // SystemBrightnessObserver.
            switch (msg.what) {
                case 0:
                    // brightness mode changed, update icon
                    BrightnessView target = (BrightnessView) this.viewRef.get();
                    if (target != null) {
                        BrightnessView.refreshFlagIcon(target);
                    }
                    break;
                case 1:
                    // brightness changed
                    int brightness = BrightnessKt.getSystemBrightness();
                    Logger.log("systemBrightness:" + brightness);
                    // ignore brightness changes while dragging
                    final BrightnessView view = (BrightnessView) this.viewRef.get();
                    if (view == null || !BrightnessView.isDragging(view)) {
                        final BrightnessView currentView = (BrightnessView) this.viewRef.get();
                        if (currentView != null) {
                            final SeekBar seekBar = (BanSeekBar) currentView.getCachedView(ViewIds.seekBar);
                            if (seekBar != null) {
                                // Uses the same 0 to 255 to 0 to 100 mapping as initView; this
                                // does not write back because isDragging is false here.
                                seekBar.setProgress((int) (((float) brightness / 255) * 100));
                            }
                        }
                    }
                    break;
            }
        }

        public BrightnessViewHandler(@NotNull BrightnessView view) {
            super();
            this.viewRef = new WeakReference(view);
        }
    }

    public static final class AutoModeObserver extends ContentObserver {
        @Nullable
        private final Handler handler;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Changes flagged as self changes are skipped; passing the handler to super makes
            // onChange run on that handler's thread.
            if (!selfChange) {
                final Handler handler = this.handler;
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }

        public AutoModeObserver(@Nullable Handler handler) {
            super(handler);
            this.handler = handler;
        }
    }

    public static final class SystemBrightnessObserver extends ContentObserver {
        @Nullable
        private final Handler handler;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Skips self changes, like AutoModeObserver, and signals brightness changes with code
            // 1.
            if (!selfChange) {
                final Handler handler = this.handler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        public SystemBrightnessObserver(@Nullable Handler handler) {
            super(handler);
            this.handler = handler;
        }
    }

    /**
     * These static accessors let the nested handler and listeners read or set the private drag
     * flag and refresh the icon.
     */
    public static final void setDragging(BrightnessView view, boolean dragging) {
        view.isDragging = dragging;
    }

    public static final boolean isDragging(BrightnessView view) {
        return view.isDragging;
    }

    public static final void refreshFlagIcon(BrightnessView view) {
        view.updateFlagIcon();
    }

    /**
     * Has no members and a private constructor, so it cannot be created outside this class.
     */
    public static final class BrightnessViewCompanion {
        private BrightnessViewCompanion() {
        }
    }
}
