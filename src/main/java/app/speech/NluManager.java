/*
 * Wraps a speech engine set up for language understanding, held in a lazily created process-wide
 * instance. The engine is static and shared. initialize marks the shared EngineSession for NLU,
 * builds fixed parameters and creates the engine. applyParams sends those parameters, start and
 * stop drive the engine, and release frees it. Each engine call is skipped while no engine exists.
 */
package app.speech;

import android.content.Context;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.log.Logger;

import app.speech.error.RecognitionEngine;
import app.speech.listener.EngineSession;
import app.speech.listener.SpeechListener;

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

public final class NluManager {

    // Shared by every instance: only one engine is created
    private static RecognitionEngine engine;
    private SpeechListener listener;
    private Map<String, Object> params;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * Changes the shared EngineSession, turning NLU on and setting mode "input", before reading
     * its pid. Audio data, punctuation disabling and volume reporting are all off, and
     * vad.endpoint-timeout is 50.
     */
    private final void buildParams() {
        EngineSession engineSession = EngineSession.getInstance();
        engineSession.setNluEnabled(true);
        engineSession.setMode("input");

        int pid = engineSession.getPid();
        this.params = MapsKt.mapOf(new Pair("accept-audio-data", false), new Pair("pid", pid), new Pair("disable-punctuation", false), new Pair("accept-audio-volume", false), new Pair("vad.endpoint-timeout", 50));
    }

    @NotNull
    public final NluManager initialize(@NotNull SpeechListener rl) {
        Logger.log("NLU created");
        if (engine != null) {
            return this;
        } else {
            // Parameters are built only when a new engine is created. A second initialize leaves
            // both params and listener as they are.
            this.listener = rl;
            this.buildParams();
            AppMaster appMaster = AppMaster.getInstance();
            Context ctx = appMaster.getContext();
            engine = new RecognitionEngine(ctx, this.listener);
            return this;
        }
    }

    public final void start() {
        RecognitionEngine current = engine;
        if (current != null) {
            current.start();
        }

    }

    /**
     * Clears the static engine too, so the next initialize rebuilds the parameters and the engine.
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

    public final void applyParams() {
        RecognitionEngine current = engine;
        if (current != null) {
            current.applyParams(this.params);
        }

    }

    public final void stop() {
        RecognitionEngine current = engine;
        if (current != null) {
            current.stop();
        }

    }

    public NluManager() {
    }

    public static final class Companion {
        static final KProperty[] properties;

        static {
            KProperty[] props = new KProperty[1];
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "INSTANCE", "getINSTANCE()Lcom/evtaza/baiduai/NLU;");
            Reflection.property1(reference);
            props[0] = reference;
            properties = props;
        }

        @NotNull
        public final NluManager getInstance() {
            Lazy lazy = NluManager.getLazyInstance();
            Companion companion = NluManager.Companion;
            KProperty property = properties[0];
            return (NluManager) lazy.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @NotNull
    private static final Lazy lazyInstance = LazyKt.lazy(NluManagerFactory.INSTANCE);
    public static final NluManager.Companion Companion = new NluManager.Companion((DefaultConstructorMarker) null);
}
