/*
 * Exposes the addNewPackageDialogOpen Boolean of PackagesScreenState as a one-argument property
 * reference, so any code taking a KProperty1 of that state can read it.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object AddNewPackageDialogOpenProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "addNewPackageDialogOpen",
    "getAddNewPackageDialogOpen()Z",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any {
        return (receiver as PackagesScreenState).addNewPackageDialogOpen
    }
}
