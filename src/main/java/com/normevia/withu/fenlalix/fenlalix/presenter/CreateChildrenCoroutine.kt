package com.normevia.withu.fenlalix.fenlalix.presenter

import kotlinx.coroutines.CoroutineScope

// 说明: createChildrenIfNeed 中的协程, 调用 presenter 的 refreshChildrenIfNeed.
internal class CreateChildrenCoroutine(private val presenter: FenlaLixPresenter) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Delegates entirely to refreshChildrenIfNeed; nothing runs before or after it.
        presenter.refreshChildrenIfNeed()
    }
}
