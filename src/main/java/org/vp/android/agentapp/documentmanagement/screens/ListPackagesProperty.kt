/*
 * Property reference that reads the listPackages Async from a PackagesScreenState, for callers
 * that select a single state field through a KProperty1.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object ListPackagesProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "listPackages",
    "getListPackages()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any {
        return (receiver as PackagesScreenState).listPackages
    }
}
