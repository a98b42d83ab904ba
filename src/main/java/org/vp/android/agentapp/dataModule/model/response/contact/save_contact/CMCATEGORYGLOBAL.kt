/*
 * Holds one optional VALUES2 value read from the JSON key "VALUES2".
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
data class CMCATEGORYGLOBAL(
    @SerialName("VALUES2")
    val VALUES2: VALUES2? = null
) : Parcelable
