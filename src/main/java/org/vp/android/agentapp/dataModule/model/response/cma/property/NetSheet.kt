/*
 * Net sheet model that can be decoded from JSON and passed in a Parcel; a missing TABLE decodes to
 * an empty list.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.property

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NetSheet(
    val CMANS_CD_NETSHEET: String? = null,
    val TABLE: List<NetSheetTABLE>? = arrayListOf()
) : Parcelable
