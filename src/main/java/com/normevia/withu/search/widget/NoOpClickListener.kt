package com.normevia.withu.search.widget

import android.view.View

/**
 * 占位用点击
 */
internal object NoOpClickListener:View.OnClickListener{
    /**
     * Does nothing on purpose; it only makes the view it is set on consume clicks.
     */
    override fun onClick(v: View?) {

    }
}
