package com.normevia.withu.group.presenter

import com.normevia.withu.app.mvpbase.MVPBasePresenter
import com.normevia.withu.group.view.GroupView

/**
 * Presenter of a group's screen; the screen loads its apps itself.
 */
class GroupPresenterImpl : MVPBasePresenter<GroupView>()
