/*
 * Serializable reply with a Folder list, empty by default, and a nullable status; both are marked
 * @PersistState for Mavericks state persistence.
 */
package org.vp.android.agentapp.dataModule.model.response.folders

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class FoldersResponse(
    @PersistState
    val folders: List<Folder>? = arrayListOf(),
    @PersistState
    val status: String? = null
)
