/*
 * Decodes the TOKEN JSON key into a nullable token, left null when the key is absent, and
 * annotated for MvRx state persistence.
 */
package org.vp.android.agentapp.dataModule.model.response.switch_user

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ForceLoginTokenResponse(
    @PersistState
    @SerialName("TOKEN")
    val token: String? = null
)
