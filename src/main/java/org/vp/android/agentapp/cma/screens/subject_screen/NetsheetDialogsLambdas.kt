/*
 * Holds the dialog's Ok and Cancel button labels in one object as reassignable vars.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object NetsheetDialogsLambdas{
    /**
     * This is a plain var, not Compose state, so reassigning it does not trigger recomposition by
     * itself.
     */
    internal var okButtonLabel: @Composable RowScope.() -> Unit = { Text("Ok") }
    internal var cancelButtonLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
}
