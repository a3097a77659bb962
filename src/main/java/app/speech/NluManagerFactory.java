/*
 * Supplies the initializer for NluManager's Lazy. invoke returns a new NluManager, and the single
 * INSTANCE built in the static block is what LazyKt.lazy receives.
 */
package app.speech;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NluManagerFactory extends Lambda<NluManager> implements Function0<NluManager> {

    @Override
    @NotNull
    public final NluManager invoke() {
        return new NluManager();
    }

    public static final NluManagerFactory INSTANCE;

    NluManagerFactory() {
        super(0);
    }

    static {
        NluManagerFactory factory = new NluManagerFactory();
        INSTANCE = factory;
    }
}
