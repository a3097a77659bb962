package com.normevia.withu.group.view

import com.normevia.withu.app.mvpbase.MvpView

/**
 * View side of a group's screen.
 */
interface GroupView : MvpView
