package com.normevia.launcher.fenlalix.presenter;

import com.normevia.withu.fenlalix.fenlalix.presenter.FenlaLixPresenter;

/**
 * Adds nothing to FenlaLixPresenter; it is the launcher's default cards flow presenter.
 */
public final class LauncherFenlaLixPresenter extends FenlaLixPresenter {
}
