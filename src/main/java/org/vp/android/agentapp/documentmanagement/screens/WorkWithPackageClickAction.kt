/*
 * Returns a lambda that, when invoked, calls the given work-with-package callback unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.Composable

@Composable
internal fun WorkWithPackageClickAction(
    onWorkWithPackageClick: () -> Unit,
): () -> Unit {
    return { onWorkWithPackageClick() }
}
