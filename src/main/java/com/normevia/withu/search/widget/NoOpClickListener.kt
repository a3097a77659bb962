/*
 * Two click listeners that ignore every click: a singleton object, and a class whose companion
 * holds one shared instance.
 */
package com.normevia.withu.search.widget

import android.view.View

/**
 * 占位用点击
 */
internal object NoOpClickListener:View.OnClickListener{
    override fun onClick(v: View?) {

    }
}

internal class SharedNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        /* carry out no operation */
    }

    companion object {
        val instance = SharedNoOpClickListener()
    }
}
