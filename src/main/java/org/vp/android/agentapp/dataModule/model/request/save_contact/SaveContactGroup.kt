/*
 * Bundles two nullable strings so they can be serialized with kotlinx.serialization and passed as
 * an Android Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to empty strings rather than null, though being var they can still be set to
 * null.
 */
@Parcelize
@Serializable
data class SaveContactGroup(
    var CCT_DS_CONTACTTYPE: String? = "",
    var CCT_TP_CONTACTTYPE: String? = ""
) : Parcelable
