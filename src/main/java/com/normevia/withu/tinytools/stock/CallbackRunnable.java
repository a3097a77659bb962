/*
 * Adapts a Kotlin no-argument function to Runnable: each run invokes it once and throws if it
 * returns null.
 */
package com.normevia.withu.tinytools.stock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class CallbackRunnable implements Runnable {
    private final Function0 callback;

    @Override
    public final void run() {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(), "invoke(...)");
    }

    CallbackRunnable(Function0 callback) {
        this.callback = callback;
    }
}
