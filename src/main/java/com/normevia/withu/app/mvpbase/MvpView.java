/*
 * View side of the MVP pair; presenters get a possibly null Context from it.
 */
package com.normevia.withu.app.mvpbase;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public interface MvpView {

    @Nullable
    Context getContext();
}
