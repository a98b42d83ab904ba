/*
 * Composable label for the package dialog's text field that renders the fixed string given at
 * construction.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class PackageDialogTextFieldLabel(private val textFieldLabel: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(textFieldLabel)
    }
}
