/*
 * Holds the suspended state of presenter.createChildrenIfNeed(continuation). The label picks where
 * to resume, and the five saved slots keep local values across suspension points. The file-level
 * suppressions let it extend ContinuationImpl, which the Kotlin standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.normevia.withu.fenlalix.fenlalix.presenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// 说明: 作用于 createChildrenIfNeed 的延续对象, 保存挂起时的局部变量.
internal class CreateChildrenIfNeedContinuation(
    private val presenter: FenlaLixPresenter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null

    override fun invokeSuspend(d: Result<Any?>): Any? {
        result = d
        // 说明: 置最高位, 表示从挂起点恢复执行.
        label = label or Int.MIN_VALUE
        // Passes itself back so the method can pick up from this state; its return is either
        // COROUTINE_SUSPENDED or the final result.
        return presenter.createChildrenIfNeed(this)
    }
}
