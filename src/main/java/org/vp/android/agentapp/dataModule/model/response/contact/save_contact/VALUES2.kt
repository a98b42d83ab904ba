/*
 * Carries the same two nullable contact-type fields and JSON keys as VALUES1, and is also
 * Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields match VALUES1, but it is a distinct type, so neither can stand in for the other without
 * conversion.
 */
@Serializable
@Parcelize
data class VALUES2(
	@SerialName("CCT_DS_CONTACTTYPE")
	val CCT_DS_CONTACTTYPE: String? = null,
	@SerialName("CCT_TP_CONTACTTYPE")
	val CCT_TP_CONTACTTYPE: String? = null
) : Parcelable
