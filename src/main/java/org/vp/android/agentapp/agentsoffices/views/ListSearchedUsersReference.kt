/*
 * Gives SwitchUserScreenState's listSearchedUsers as a property reference object whose getter
 * descriptor returns an Async.
 */
package org.vp.android.agentapp.agentsoffices.views

import kotlin.jvm.internal.PropertyReference1Impl

import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState

/**
 * Property reference to SwitchUserScreenState.listSearchedUsers; other receiver types throw
 * ClassCastException.
 */
private object ListSearchedUsersReference : PropertyReference1Impl(
    SwitchUserScreenState::class.java,
    "listSearchedUsers",
    "getListSearchedUsers()Lcom/airbnb/mvrx/Async;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Each call reads the receiver's current value, and no copy is kept.
        return (receiver as SwitchUserScreenState).listSearchedUsers
    }
}
