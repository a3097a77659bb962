/*
 * Callbacks for a T9 keypad: a key string, launch, backspace and confirm.
 */
package com.normevia.withu.search.widget;

import org.jetbrains.annotations.NotNull;

public interface T9InputListener {
    void onKeyInput(@NotNull String num);
    void onLaunch();
    void onBackspace();
    void onConfirm();
}
