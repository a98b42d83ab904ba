/*
 * Holds the contact list decoded from a response's CONTACTS key, and can be passed between Android
 * components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing CONTACTS key decodes to an empty list, while an explicit null stays null.
 */
@Parcelize
@Serializable
data class GetContactsListResponse(

	@SerialName("CONTACTS")
	val CONTACTS: List<CONTACTS>? = mutableListOf()
) : Parcelable
