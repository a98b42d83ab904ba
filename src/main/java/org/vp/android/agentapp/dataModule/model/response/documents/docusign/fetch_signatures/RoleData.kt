/*
 * Holds one signer's email, name and role, and can be decoded with kotlinx.serialization, marked
 * for MvRx state persistence and passed through an Android Parcel. The Parcel path hand-writes its
 * creator, so writeToParcel and createFromParcel must agree on field order.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class RoleData(
    @PersistState val EMAIL: String? = null,
    @PersistState val NAME: String? = null,
    @PersistState val ROLE: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleData> = object : Parcelable.Creator<RoleData> {
            // Reads the three strings in the order writeToParcel writes them (EMAIL, NAME, ROLE);
            // changing either side alone would shift values into the wrong fields.
            override fun createFromParcel(parcel: Parcel): RoleData {
                return RoleData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RoleData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(EMAIL)
        dest.writeString(NAME)
        dest.writeString(ROLE)
    }
}
