/*
 * Decodes a users JSON array into a mutable User list, empty when the key is absent, and annotated
 * for MvRx state persistence.
 */
package org.vp.android.agentapp.dataModule.model.response.switch_user.load_users

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class LoadUsersResponse(
    @PersistState
    val users: MutableList<User>? = mutableListOf()
)
