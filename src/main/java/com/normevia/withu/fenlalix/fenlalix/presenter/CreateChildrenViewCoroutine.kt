/*
 * Runs as a coroutine body that asks the presenter's current view to build its child cards.
 */
package com.normevia.withu.fenlalix.fenlalix.presenter

import com.normevia.withu.fenlalix.fenlalix.contract.FenlaLixView
import kotlinx.coroutines.CoroutineScope

// 说明: createChildrenIfNeed 中的协程, 取得视图后由视图创建子卡片.
internal class CreateChildrenViewCoroutine(private val presenter: FenlaLixPresenter) {

    suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // Returns null without doing any work when the presenter has no view, so the caller can
        // tell a skipped run from Unit.
        val view = presenter.getView() as FenlaLixView? ?: return null
        view.createChildren()
        return Unit
    }
}
