/*
 * Defines the MVP contract for the launcher home screen. The view side also acts as a
 * HomeDataLoader and exposes the widget manager, loading-dialog control and data-change
 * notification. The presenter's single operation, loadApps, drives those view callbacks.
 */
package com.normevia.launcher.launcher.contract;

import com.normevia.withu.app.mvpbase.MvpPresenter;
import com.normevia.withu.app.mvpbase.MvpView;
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager;
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LauncherHomeContract {

    public interface View extends MvpView, HomeDataLoader {

        @NotNull
        LauncherAppWidgetManager launcherAppWidgetManager();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void notifyLaunchableDataSetChanged();

        /**
         * The provider list may be null; pagePosition says which page the widgets belong to.
         */
        void showWidgetsIfNeed(@Nullable List<AppWidgetProviderInfoWrapper> providerInfoWrappers, int pagePosition);

    }


    public interface Presenter extends MvpPresenter<View> {

        void loadApps();
    }
}
