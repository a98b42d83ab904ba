/*
 * Holds a contact-save request's notes as three nullable strings, serializable to JSON and
 * passable between Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All three fields default to an empty string, so keys missing from decoded JSON become empty
 * rather than null.
 */
@Serializable
@Parcelize
data class SaveContactRequestNotes(
    var DIRTY: String? = "",
    var NOTES: String? = "",
    var CN_CD_NOTES: String? = ""
) : Parcelable
