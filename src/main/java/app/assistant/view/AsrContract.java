/*
 * Presenter contract for AsrView; it adds nothing to MvpPresenter.
 */
package app.assistant.view;

import com.normevia.withu.app.mvpbase.MvpPresenter;

public interface AsrContract extends MvpPresenter<AsrView> {
}
