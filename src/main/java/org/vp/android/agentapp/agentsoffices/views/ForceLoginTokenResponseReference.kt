/*
 * Gives SwitchUserScreenState's forceLoginTokenResponse as a property reference object that is
 * read through get; its getter descriptor says the value is an Async.
 */
package org.vp.android.agentapp.agentsoffices.views

import kotlin.jvm.internal.PropertyReference1Impl

import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState

/**
 * Property reference to SwitchUserScreenState.forceLoginTokenResponse; get casts, so other
 * receivers throw ClassCastException.
 */
private object ForceLoginTokenResponseReference : PropertyReference1Impl(
    SwitchUserScreenState::class.java,
    "forceLoginTokenResponse",
    "getForceLoginTokenResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Each call reads the receiver's current value, and nothing is cached.
        return (receiver as SwitchUserScreenState).forceLoginTokenResponse
    }
}
