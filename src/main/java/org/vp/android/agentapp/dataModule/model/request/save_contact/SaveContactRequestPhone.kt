/*
 * Holds one phone entry for a save-contact request, serializable with kotlinx.serialization and
 * passable between Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field is nullable and defaults to an empty string, so an instance can be built without
 * arguments.
 */
@Serializable
@Parcelize
data class SaveContactRequestPhone(
    var CPHONE_DS_TYPE: String? = "",
    var CPHONE_PHONENUM: String? = "",
    var CPHONE_CD_TYPE: String? = ""
) : Parcelable
