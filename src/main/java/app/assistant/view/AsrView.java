/*
 * Display operations the presenter drives: reading and setting the input text, showing partial,
 * result and error text, setting the assistant state and exposing the view passed to the launcher.
 */
package app.assistant.view;

import android.view.View;

import app.assistant.state.AssistantState;

import com.normevia.withu.app.mvpbase.MvpView;

import org.jetbrains.annotations.NotNull;

public interface AsrView extends MvpView {

    @NotNull
    CharSequence getInputText();

    void setState(@NotNull AssistantState state);

    void setInputText(@NotNull CharSequence value);

    void clear();

    void setPartialText(@NotNull CharSequence value);

    @NotNull
    View getRecognizeView();

    void showError(@NotNull CharSequence value);

    void setResultText(@NotNull CharSequence value);
}
