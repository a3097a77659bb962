package com.normevia.assistant.idea.mvp;

import com.normevia.withu.app.mvpbase.MvpPresenter;

/**
 * 灵感助手
 */
public interface IdeaPresenter extends MvpPresenter<IdeaView> {
}
