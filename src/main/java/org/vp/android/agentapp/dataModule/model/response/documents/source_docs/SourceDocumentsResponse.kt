/*
 * Holds a list of source documents and a status string that can be passed in Android bundles,
 * serialized with kotlinx and kept across process restarts as MvRx state.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.source_docs

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, and when a field is missing, documents defaults to an empty list and
 * status defaults to null.
 */
@Parcelize
@Serializable
data class SourceDocumentsResponse ( @PersistState val documents : List<SourceDocument>? = arrayListOf<SourceDocument>(), @PersistState val status : String? = null) :
    Parcelable
