/*
 * A shared, stateless click listener whose onClick does nothing.
 */
package com.normevia.withu.weather

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
