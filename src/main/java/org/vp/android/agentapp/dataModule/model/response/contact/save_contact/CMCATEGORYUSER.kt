/*
 * Holds one optional VALUES1 value read from the JSON key "VALUES1".
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parcelable lets Android pass it between components; the null default lets decoding succeed when
 * the key is absent.
 */
@Parcelize
@Serializable
data class CMCATEGORYUSER(
    @SerialName("VALUES1")
    val VALUES1: VALUES1? = null
) : Parcelable
