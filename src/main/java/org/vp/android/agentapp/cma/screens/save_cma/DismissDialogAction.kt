/*
 * Reusable function object that dismisses the MaterialDialog it is called with.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAction : (@JvmSuppressWildcards MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
