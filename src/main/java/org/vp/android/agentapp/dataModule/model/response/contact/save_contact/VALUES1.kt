/*
 * Holds a contact-type description and type code read from JSON by kotlinx.serialization; being
 * Parcelable, it can travel between Android components.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable and default to null, so JSON that omits either key still decodes.
 */
@Serializable
@Parcelize
data class VALUES1(
	@SerialName("CCT_DS_CONTACTTYPE")
	val CCT_DS_CONTACTTYPE: String? = null,
	@SerialName("CCT_TP_CONTACTTYPE")
	val CCT_TP_CONTACTTYPE: String? = null
) : Parcelable
