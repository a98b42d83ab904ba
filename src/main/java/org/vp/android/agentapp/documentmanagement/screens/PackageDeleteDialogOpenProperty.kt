/*
 * Exposes the packageDeleteDialogOpen Boolean of PackagesScreenState as a property reference; get
 * casts the receiver and returns the flag boxed as Any.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object PackageDeleteDialogOpenProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "packageDeleteDialogOpen",
    "getPackageDeleteDialogOpen()Z",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any {
        return (receiver as PackagesScreenState).packageDeleteDialogOpen
    }
}
