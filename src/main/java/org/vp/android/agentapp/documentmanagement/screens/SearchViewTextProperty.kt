/*
 * Property reference that reads searchViewText, a String per its getter signature, from
 * PackagesScreenState; a non-state receiver fails the cast.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal object SearchViewTextProperty : PropertyReference1Impl(
    PackagesScreenState::class.java,
    "searchViewText",
    "getSearchViewText()Ljava/lang/String;",
    0) {
    override fun get(receiver: kotlin.Any): kotlin.Any? {
        return (receiver as PackagesScreenState).searchViewText
    }
}
