/*
 * Carries three optional note strings for a saved contact. It is decoded by kotlinx.serialization,
 * with the NOTES property bound to the "NOTES" key, and kept by MvRx PersistState. Creator reads
 * the parcelled strings back by position, so its reads must match the write order.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NOTES(
    @PersistState val DIRTY: String? = null,
    @SerialName("NOTES")@PersistState val NOTES: String? = null,
    @PersistState val CN_CD_NOTES: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order DIRTY, NOTES, CN_CD_NOTES must match the positional reads in createFromParcel,
        // because reordering silently swaps field values.
        parcel.writeString(DIRTY)
        parcel.writeString(NOTES)
        parcel.writeString(CN_CD_NOTES)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NOTES> {
        override fun createFromParcel(parcel: Parcel): NOTES {
            return NOTES(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NOTES?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NOTES> = Creator()
    }
}
