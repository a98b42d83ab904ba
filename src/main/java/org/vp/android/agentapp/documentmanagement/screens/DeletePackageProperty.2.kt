/*
 * Exposes the deletePackage Async of PackagesScreenState as a property reference; get casts its
 * receiver, so any other receiver type fails with ClassCastException.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object DeletePackageProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "deletePackage",
    "getDeletePackage()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any {
        return (receiver as PackagesScreenState).deletePackage
    }
}
