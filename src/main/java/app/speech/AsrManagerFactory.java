/*
 * Acts as the initializer for AsrManager's Lazy. invoke returns a new AsrManager, and the one
 * INSTANCE built in the static block is what LazyKt.lazy receives.
 */
package app.speech;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class AsrManagerFactory extends Lambda<AsrManager> implements Function0<AsrManager> {

    @Override
    @NotNull
    public final AsrManager invoke() {
        return new AsrManager();
    }

    public static final AsrManagerFactory INSTANCE;


    AsrManagerFactory() {
        super(0);
    }

    static {
        AsrManagerFactory factory = new AsrManagerFactory();
        INSTANCE = factory;
    }
}
