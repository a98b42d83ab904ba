/*
 * Wraps a list of user packages from a response. If the key is missing, the list decodes as empty,
 * and @PersistState keeps it in restored MvRx state.
 */
package org.vp.android.agentapp.dataModule.model.response.packages

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PackagesResponse(
    @PersistState
    val packages: List<UserPackage>? = arrayListOf(),

    ) : Parcelable
