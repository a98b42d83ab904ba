/*
 * Holds one cell record of a saved-contact response as nullable fields: mostly strings, plus a
 * string list and a nested KEYS value, each with a default so any field may be missing from the
 * input. The class is both kotlinx-serializable and Parcelable, and every property is marked
 * @PersistState so MvRx can keep it in saved state.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Parcelize
data class CELLS(

    @PersistState
    val ADDRESS: String? = null,

    @PersistState
    val C: String? = null,

    @PersistState
    val CADDR_CD_ADDRESS: String? = null,

    @PersistState
    val CC_FG_DAVSYNC: String? = null,

    @PersistState
    val CITY: String? = null,

    @PersistState
    val CK: List<String>? = ArrayList(),

    @PersistState
    val DT: String? = null,

    @PersistState
    val EA: String? = null,

    @PersistState
    val EC: String? = null,

    @PersistState
    val EDA: String? = null,

    @PersistState
    val KEYS: KEYS? = null,

    @PersistState
    val L: String? = null,

    @PersistState
    val LV: String? = null,

    @PersistState
    val STATE: String? = null,

    @PersistState
    val V: String? = null,

    @PersistState
    val VA: String? = null,

    @PersistState
    val ZIP: String? = null,

    @PersistState
    val CREATED: String? = null,

    @PersistState
    val CREATOR: String? = null,

    @PersistState
    val LASTUPDATED: String? = null,

    @PersistState
    val UPDATER: String? = null,

    @PersistState
    val NOTES: String? = null,

    // Kept only locally; not part of the serialized form
    @Transient @PersistState
    val cellId: String? = null

    ): Parcelable
