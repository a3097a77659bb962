/*
 * Wraps a speech recognition engine behind a lazily created process-wide instance. The engine is
 * static, so every instance shares it. Calls go in this order: initialize creates the engine with
 * a listener, configure builds the parameter map, start and startRecognition hand work to the
 * engine, and release tears it down. Each engine call is skipped while no engine exists.
 */
package app.speech;

import android.content.Context;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;

import app.speech.error.RecognitionEngine;
import app.speech.listener.EngineSession;
import app.speech.listener.SpeechListener;

import java.io.File;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AsrManager {

    // Shared by every instance: only one engine is created
    private static RecognitionEngine engine;
    private SpeechListener listener;
    private Map<String, Object> params;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    @NotNull
    public final AsrManager initialize(@NotNull SpeechListener rl) {
        Logger.log("ASR created");
        // When an engine already exists, rl is not stored and the existing engine keeps the
        // listener it was created with.
        if (engine != null) {
            return this;
        } else {
            this.listener = rl;
            AppMaster appMaster = AppMaster.getInstance();
            Context ctx = appMaster.getContext();
            engine = new RecognitionEngine(ctx, this.listener);
            return this;
        }
    }

    @NotNull
    public final AsrManager configure(@NotNull String outputPath) {
        Boolean disabled = false;
        EngineSession engineSession = EngineSession.getInstance();
        engineSession.setMode("input");
        int pid = engineSession.getPid();
        // The parent directory is created only for a non-empty path that doesn't exist yet. For
        // "/a/b/out.pcm", mkdirs gets "/a/b". A path with no separator creates nothing.
        if (!StringUtils.isEmpty(outputPath) && !FileUtils.exists(outputPath)) {
            String tempDirName = outputPath;
            String separator = File.separator;
            int separatorIndex = tempDirName.lastIndexOf(separator);
            if (separatorIndex >= 0) {
                tempDirName = tempDirName.substring(0, separatorIndex);
                FileUtils.mkdirs(tempDirName);
            }
        }

        // The pid comes from the shared EngineSession, whose mode was set to "input" above. The
        // same false value fills both disable-punctuation and accept-audio-volume.
        this.params = MapsKt.mapOf(new Pair("accept-audio-data", true), new Pair("outfile", outputPath), new Pair("pid", pid), new Pair("disable-punctuation", disabled), new Pair("accept-audio-volume", disabled));
        return this;
    }

    public final void start() {
        RecognitionEngine current = engine;
        if (current != null) {
            current.start();
        }

    }

    /**
     * Also nulls the static engine, so start and startRecognition do nothing until initialize
     * builds a new one.
     */
    public final void release() {
        this.params = null;
        this.listener = null;
        RecognitionEngine current = engine;
        if (current != null) {
            current.release();
        }

        engine = null;
    }

    /**
     * Sends the map built by configure. Without an earlier configure, null is passed.
     */
    public final void startRecognition() {
        RecognitionEngine current = engine;
        if (current != null) {
            current.applyParams(this.params);
        }

    }

    public AsrManager() {
    }

    public static final class Companion {
        static final KProperty[] properties;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "INSTANCE", "getINSTANCE()Lcom/evtaza/baiduai/ASR;");
            Reflection.property1(reference);
            props[0] = reference;
            properties = props;
        }

        @Nullable
        public final AsrManager getInstance() {
            return this.requireInstance();
        }

        @NotNull
        public final AsrManager requireInstance() {
            Lazy lazy = AsrManager.getLazyInstance();
            Companion companion = AsrManager.Companion;
            KProperty property = properties[0];
            return (AsrManager) lazy.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Built from AsrManagerFactory on first access, using Kotlin's default synchronized lazy mode,
     * then reused.
     */
    @NotNull
    private static final Lazy lazyInstance = LazyKt.lazy(AsrManagerFactory.INSTANCE);
    public static final AsrManager.Companion Companion = new AsrManager.Companion((DefaultConstructorMarker) null);

    @NotNull
    public static AsrManager getInstance() {
        return Companion.requireInstance();
    }
}
