/*
 * Dialog callback that does nothing when its button is pressed.
 */
package com.normevia.launcher.setting

import com.afollestad.materialdialogs.MaterialDialog

internal object EmptyDialogCallback : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
    }
}
