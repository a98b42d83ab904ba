/*
 * Property reference that reads selectedPackage, a UserPackage per its getter signature, from
 * PackagesScreenState; get returns Any?, so the result may be null.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object SelectedPackageProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "selectedPackage",
    "getSelectedPackage()Lorg/vp/android/agentapp/dataModule/model/response/packages/UserPackage;",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any? {
        return (receiver as PackagesScreenState).selectedPackage
    }
}
