/*
 * Holds one agent record that kotlinx.serialization can decode and that Android can carry in a
 * Parcel. writeToParcel writes the five nullable strings in declaration order, and the nested
 * Creator rebuilds the object by reading them back by position.
 */
package org.vp.android.agentapp.dataModule.model.response.select_agent

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AGENTS(
        val ADDRESS: String? = null,
        val A_CD_AGENT: String? = null,
        val A_CD_EXTREF: String? = null,
        val NAME: String? = null,
        val O_NM_OFFICE: String? = null
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The write order must match the positional readString calls in createFromParcel;
                // reordering either side silently swaps field values.
                parcel.writeString(ADDRESS)
                parcel.writeString(A_CD_AGENT)
                parcel.writeString(A_CD_EXTREF)
                parcel.writeString(NAME)
                parcel.writeString(O_NM_OFFICE)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AGENTS> = Creator()
        }

        class Creator : Parcelable.Creator<AGENTS> {
                override fun createFromParcel(parcel: Parcel): AGENTS {
                        return AGENTS(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString())
                }

                override fun newArray(size: Int): Array<AGENTS?> {
                        return arrayOfNulls(size)
                }
        }
}
