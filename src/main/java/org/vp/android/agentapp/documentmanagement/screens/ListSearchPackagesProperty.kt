/*
 * Property reference that reads listSearchedPackages, the Async holding search results, from
 * PackagesScreenState; the name and getter signature given to the superclass identify that
 * property.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object ListSearchPackagesProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "listSearchedPackages",
    "getListSearchedPackages()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any {
        return (receiver as PackagesScreenState).listSearchedPackages
    }
}
