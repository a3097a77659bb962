/*
 * Lets a presenter set the assistant state, hint, text and tip on the screen, and read back the
 * text currently shown.
 */
package com.normevia.assistant.idea.mvp;

import app.assistant.state.AssistantState;

import com.normevia.withu.app.mvpbase.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * 灵感助手 视图
 */
public interface IdeaView extends MvpView {
    void setState(@NotNull AssistantState state);

    void setHint(@NotNull CharSequence hint);

    @NotNull
    CharSequence getText();

    void setText(@NotNull CharSequence text);

    void setTip(@NotNull CharSequence text);
}
