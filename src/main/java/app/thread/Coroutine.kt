/*
 * Runs a JustDo task on the IO dispatcher in GlobalScope, so the caller returns without waiting
 * for it.
 */
package app.thread

import com.evtaza.app.callback.listener.JustDo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 协程工具类
 */
object Coroutine {
	
	/**
	 * on IO
	 */
	fun launchIo(justDo: JustDo) {
		GlobalScope.launch(Dispatchers.IO) {
			justDo.run()
		}
	}
}
