package com.normevia.withu.fenlalix.fenlalix.contract

/**
 * The cards flow presenter's side of the contract. Its members come from
 * LauncherAppWidgetsConverter, which FenlaLixPresenter implements beside it.
 */
interface FenlaLixContract
