/*
 * Builds slider rows for the music, ring and voice-call streams and converts between stream volume
 * levels and 0–100 slider percents. init looks up the audio service and then adds the rows. A
 * row's listener writes the volume back only while the user drags, tracked by one userTracking
 * flag shared by all rows. Broadcasts reach updateSeekBar, which skips updates during that drag so
 * the thumb is not pulled away from the finger. The music row is shown, while the ring and
 * voice-call rows start hidden and are toggled together from the music icon. A stored setting
 * decides whether the sliders can be dragged.
 */
package com.normevia.withu.tinytools.volume;

import com.normevia.withu.data.setting.SettingData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.image.request.ImageLoader;
import app.res3.ColorRes2;
import app.res3.DrawableRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ColorUtil;
import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.tinytools.widget.BanSeekBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Vertical list of volume rows for the music, ring and voice call streams. Each slider shows the
 * stream's volume as a percent of its max. A volume-change broadcast receiver, registered on attach
 * and unregistered on detach, keeps the sliders in step with changes made elsewhere.
 */
public final class VolumeView extends LinearLayout {

    /**
     * Set in init and again in each addVolumeRow. It stays null if the audio service is missing;
     * onAttachedToWindow checks for that, and the volume helpers throw in that case.
     */
    @NotNull
    public AudioManager mAudioManager;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch of whichever row is being dragged.
     */
    private boolean userTracking;
    /**
     * Row views kept for updateSeekBar and for the music icon's toggle; each is null until
     * addVolumeRow runs for its stream.
     */
    private View layoutMusic;
    private View layoutRing;
    private View layoutVoiceCall;

    /**
     * One receiver per view, created in every constructor and holding the view only weakly.
     */
    private final VolumeBroadcastReceiver receiver;


    public VolumeView(@Nullable Context context) {
        super(context);

        // The receiver must exist before the view is attached, so this assignment precedes init() in
        // every constructor.
        this.receiver = new VolumeBroadcastReceiver(this);
        init();
    }

    public VolumeView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.receiver = new VolumeBroadcastReceiver(this);
        init();
    }

    public VolumeView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.receiver = new VolumeBroadcastReceiver(this);
        init();

    }

    /**
     * If the audio service is null, no rows are added, the orientation is left unchanged and the
     * seek-bar setting is never applied.
     */
    public final void init() {
        AppMaster appMaster = AppMaster.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(appMaster, "AppMaster.getInstance()");
        Object systemService = appMaster.getApplicationContext().getSystemService("audio");
        if (systemService != null) {
            this.mAudioManager = (AudioManager)systemService;
            this.setOrientation(VERTICAL);
            // The order of these calls fixes the row order, with music on top.
            this.addVolumeRow(AudioManager.STREAM_MUSIC);
            this.addVolumeRow(AudioManager.STREAM_RING);
            this.addVolumeRow(AudioManager.STREAM_VOICE_CALL);
            // The seek-bar setting of the volume card (1 = on) lets the rows be dragged; without a
            // stored choice it is on only for com.example.popoo.
            Integer seekControl = SettingData.Companion.getSetting("volumeSeekBarControl", Integer.class);
            // Runs after the rows exist because setSeekBarsBanned walks the current children. A
            // stored value other than 1, such as 0 or 2, bans dragging.
            this.setSeekBarsBanned((seekControl != null ? seekControl : ("com.example.popoo".equals(appMaster.getPackageName()) ? 1 : 0)) != 1);
        }
    }

    /**
     * Inflates a row without attaching it, sets its slider from the current percent, hides the
     * thumb, wires the listener, picks the icon by stream and appends the row. A stream other than
     * the three cases gets a row with no icon that is not kept in any field.
     */
    public final void addVolumeRow(final int stream) {
        View layout = LayoutInflater.from(this.getContext())
                .inflate(LayoutRes.tiny_tools_view_volume, this, false);

        BanSeekBar seekBar = layout.findViewById(ViewIds.seekBar);

        AppMaster appMaster = AppMaster.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(appMaster, "AppMaster.getInstance()");

        Object systemService = appMaster.getApplicationContext().getSystemService("audio");
        if (systemService != null) {
            this.mAudioManager = (AudioManager)systemService;
            int progress = this.getVolumePercent(stream);
            Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
            // Dividing by 100 and multiplying by 100 leaves the percent as it is, e.g. 40 stays
            // 40.
            seekBar.setProgress((int)((float)progress / (float)100 * (float)100));
            // mutate gives this row's thumb its own drawable state, so making it transparent does
            // not change other seek bars that share the same drawable.
            Drawable mutate = seekBar.getThumb().mutate();
            Intrinsics.checkExpressionValueIsNotNull(mutate, "seekBar.thumb.mutate()");
            mutate.setAlpha(0);
            Drawable thumb = seekBar.getThumb();
            Intrinsics.checkExpressionValueIsNotNull(thumb, "seekBar.thumb");
            thumb.setAlpha(0);
            seekBar.getThumb().setTint(0);
            seekBar.getThumb().invalidateSelf();
            seekBar.setOnBanSeekBarChangeListener(new BanSeekBar.OnBanSeekBarChangeListener() {
                @Override
                public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress set from code, as in updateSeekBar, arrives while userTracking is
                    // false and is therefore not written back as a new volume.
                    if (VolumeView.isUserTracking(VolumeView.this)) {
                        VolumeView.this.setStreamPercent(stream, progress);
                    }

                }

                @Override
                public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
                    // The flag is shared, so a drag on any row sets it for all rows.
                    VolumeView.setUserTracking(VolumeView.this, true);
                }

                @Override
                public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
                    VolumeView.setUserTracking(VolumeView.this, false);
                }
            });

            ImageView ivFlag = layout.findViewById(ViewIds.ivFlag);
            Intrinsics.checkExpressionValueIsNotNull(ivFlag, "ivFlag");
            ivFlag.setImageTintList(ColorUtil.toColorStateList(ResourceUtils.getColor(ColorRes2.transparent_white10)));
            ImageLoader holder;
            Intrinsics.checkExpressionValueIsNotNull(layout, "layout");
            switch(stream) {
                case AudioManager.STREAM_MUSIC:
                        this.layoutMusic = layout;
                        layout.setVisibility(View.VISIBLE);
                         holder = ImageLoader.create();
                        holder.loadResource(DrawableRes2.ic_volume_music);
                        holder.into(ivFlag);
                    // the music row's icon toggles the ring and voice call rows
                    ivFlag.setOnClickListener(new OnClickListener(){
                        @Override
                        public final void onClick(View view) {
                            View target;
                            int visibility;
                            // Both rows follow the ring row's state. When ring is VISIBLE (0),
                            // both become GONE (8); otherwise both become VISIBLE, so the two rows
                            // end up in step.
                            if (VolumeView.getLayoutRing(VolumeView.this).getVisibility() == 0) {
                                target = VolumeView.getLayoutRing(VolumeView.this);
                                visibility = 8;
                            } else {
                                target = VolumeView.getLayoutRing(VolumeView.this);
                                visibility = 0;
                            }

                            target.setVisibility(visibility);
                            VolumeView.getLayoutVoiceCall(VolumeView.this).setVisibility(visibility);
                        }
                    });
                    break;
                case AudioManager.STREAM_RING:
                    this.layoutRing = layout;
                    layout.setVisibility(View.GONE);
                    holder = ImageLoader.create();
                    holder.loadResource(DrawableRes2.ic_volume_ring);
                    holder.into(ivFlag);
                    break;
                case AudioManager.STREAM_VOICE_CALL:
                    this.layoutVoiceCall = layout;
                    layout.setVisibility(View.GONE);
                    holder = ImageLoader.create();
                    holder.loadResource(DrawableRes2.ic_volume_voice_call);
                    holder.into(ivFlag);
            }

            // Full width and wrapped height; every row except music gets a 10dp top margin.
            LayoutParams lp = new LayoutParams(-1, -2);
            if (stream != AudioManager.STREAM_MUSIC) {
                lp.topMargin = DimenUtils.dp(10);
            }
            this.addView(layout, lp);
        }
    }

    /**
     * Affects only children that are present and hold a seekBar id at call time; rows added later
     * are not changed.
     */
    public final void setSeekBarsBanned(boolean b) {
        for (int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            BanSeekBar seekBar = child.findViewById(ViewIds.seekBar);
            if (seekBar != null) {
                seekBar.setBan(b);
            }
        }

    }

    /**
     * Static accessors used by the anonymous listeners to reach private state.
     */
    public static final boolean isUserTracking(VolumeView view) {
        return view.userTracking;
    }

    public static final void setUserTracking(VolumeView view, boolean tracking) {
        view.userTracking = tracking;
    }

    /**
     * Both layout getters throw if that row was never added.
     */
    public static final View getLayoutRing(VolumeView view) {
        View layoutRing = view.layoutRing;
        if (layoutRing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutRing");
        }

        return layoutRing;
    }

    public static final View getLayoutVoiceCall(VolumeView view) {
        View layoutVoiceCall = view.layoutVoiceCall;
        if (layoutVoiceCall == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutVoiceCall");
        }

        return layoutVoiceCall;
    }

    /**
     * Both volume getters throw Kotlin's uninitialized-property exception if init never found an
     * audio service.
     */
    public final int getMaxVolume(int stream) {
        AudioManager audioManager = this.mAudioManager;
        if (audioManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioManager");
        }

        return audioManager.getStreamMaxVolume(stream);
    }

    public final int getCurrentVolume(int stream) {
        AudioManager audioManager = this.mAudioManager;
        if (audioManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioManager");
        }

        return audioManager.getStreamVolume(stream);
    }

    /**
     * Integer division truncates: level 7 of max 15 gives 700 / 15 = 46. A max of 0 throws
     * ArithmeticException.
     */
    public final int getVolumePercent(int stream) {
        return this.getCurrentVolume(stream) * 100 / this.getMaxVolume(stream);
    }

    /**
     * Rounds up so any nonzero percent gives at least level 1. For example, 46 percent of max 15
     * is 6.9, which becomes level 7, and level 7 reads back as 46 percent. Returns the percent
     * recomputed from the level actually set.
     */
    public final int setStreamPercent(int stream, int percent) {
        int volumeLevel = (int)Math.ceil(percent * getMaxVolume(stream) * 1e-2);
        if (volumeLevel <= 0) {
            volumeLevel = 0;
        }

        if (volumeLevel >= 100) {
            volumeLevel = 100;
        }

        AudioManager audioManager = this.mAudioManager;
        if (audioManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAudioManager");
        }

        // With flags 0, no system volume UI is shown for this change.
        audioManager.setStreamVolume(stream, volumeLevel, 0);
        return this.getVolumePercent(stream);
    }

    /**
     * Called by the receiver with the broadcast's stream type. Nothing changes while the user
     * drags any row, and a type with no row touches no slider.
     */
    public final void updateSeekBar(int streamType) {
        int currentPercent = this.getVolumePercent(streamType);
        if (!this.userTracking) {
            switch(streamType) {
                case AudioManager.STREAM_MUSIC:
                    View musicLayout = this.layoutMusic;
                    if (musicLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutMusic");
                    }

                    SeekBar seekBar = musicLayout.findViewById(ViewIds.seekBar);
                    Intrinsics.checkExpressionValueIsNotNull(seekBar, "layoutMusic.findViewById<SeekBar>(R.id.seekBar)");
                    seekBar.setProgress((int)((float)currentPercent / (float)100 * (float)100));
                    break;
                case AudioManager.STREAM_RING:
                    View ringLayout = this.layoutRing;
                    if (ringLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutRing");
                    }

                    SeekBar where = ringLayout.findViewById(ViewIds.seekBar);
                    Intrinsics.checkExpressionValueIsNotNull(where, "layoutRing.findViewById<SeekBar>(R.id.seekBar)");
                    where.setProgress((int)((float)currentPercent / (float)100 * (float)100));
                    break;
                case AudioManager.STREAM_VOICE_CALL:
                    View voiceCallLayout = this.layoutVoiceCall;
                    if (voiceCallLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutVoiceCall");
                    }

                    SeekBar seekBar1 = voiceCallLayout.findViewById(ViewIds.seekBar);
                    Intrinsics.checkExpressionValueIsNotNull(seekBar1, "layoutVoiceCall.findView…Id<SeekBar>(R.id.seekBar)");
                    seekBar1.setProgress((int)((float)currentPercent / (float)100 * (float)100));
            }
        }

    }

    /**
     * Registers the volume-change receiver while attached. Skipped when init found no audio
     * service.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mAudioManager != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            // Registers with this view's context, the same one onDetachedFromWindow unregisters
            // from.
            this.getContext().registerReceiver((BroadcastReceiver)this.receiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering a receiver that was never registered, as when the audio service was
        // missing, throws IllegalArgumentException, which is ignored here.
        try {
            this.getContext().unregisterReceiver((BroadcastReceiver)this.receiver);
        } catch (IllegalArgumentException ignored) {
            ;
        }

        super.onDetachedFromWindow();
    }

    static {
        // The companion has no members; the static block only creates an instance.
        VolumeView.Companion companion = new VolumeView.Companion((DefaultConstructorMarker)null);
    }

    public static final class VolumeBroadcastReceiver extends BroadcastReceiver {

        /**
         * Weak so that a registered receiver does not keep a detached view alive; a cleared
         * reference makes onReceive do nothing.
         */
        private WeakReference<VolumeView> viewRef;


        public VolumeBroadcastReceiver(@NotNull VolumeView view) {

            Intrinsics.checkParameterIsNotNull(view, "view");
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onReceive(@NotNull Context context, @NotNull Intent intent) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            if (Intrinsics.areEqual("android.media.VOLUME_CHANGED_ACTION", intent.getAction())) {
                // -1 when the broadcast carries no stream type.
                int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                WeakReference<VolumeView> weakReference = this.viewRef;
                if (weakReference != null) {
                    VolumeView volumeView = weakReference.get();
                    if (volumeView != null) {
                        volumeView.updateSeekBar(type);
                    }
                }
            }

        }

        static {
            VolumeView.VolumeBroadcastReceiver.Companion companion = new VolumeView.VolumeBroadcastReceiver.Companion((DefaultConstructorMarker)null);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker p1) {
                this();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker p1) {
            this();
        }
    }

}
