/*
 * Describes a reference to AddNewDocumentScreenState.selectedPackage, with its name and getter
 * signature; get casts the receiver to that state class and returns the selected package, or null.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddDocumentTopBarSelectedPackageProperty : PropertyReference1Impl(
    AddNewDocumentScreenState::class.java,
    "selectedPackage",
    "getSelectedPackage()Lorg/vp/android/agentapp/dataModule/model/response/packages/UserPackage;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AddNewDocumentScreenState).selectedPackage
    }
}
