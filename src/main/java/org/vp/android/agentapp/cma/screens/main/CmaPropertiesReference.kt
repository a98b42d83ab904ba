/*
 * Property reference to the cmaPropertiesResponse field of CMAMainScreenState, named with its JVM
 * getter signature.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.jvm.internal.PropertyReference1Impl

internal object CmaPropertiesReference : PropertyReference1Impl(
    CMAMainScreenState::class.java,
    "cmaPropertiesResponse",
    "getCmaPropertiesResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * A receiver that is not a CMAMainScreenState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CMAMainScreenState).cmaPropertiesResponse
    }
}
