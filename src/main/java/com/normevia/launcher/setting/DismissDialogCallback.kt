/*
 * Dialog button callback whose only effect is to dismiss the dialog.
 */
package com.normevia.launcher.setting

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogCallback : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
