/*
 * Carries a list of RoleData plus a status string, serializable with kotlinx and parcelable for
 * Android. writeToParcel writes a presence flag, then the list size, then each element through
 * RoleData's own writeToParcel, and finally status. createFromParcel reads these in exactly that
 * order and rebuilds each element through RoleData.CREATOR.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.fetch_signatures

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class FetchSignatorsResponse(
    @PersistState
    val roleData: List<RoleData>? = ArrayList(),
    @PersistState
    val status: String? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the list is null
        val roleData = this.roleData
        if (roleData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roleData.size)
            for (data in roleData) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchSignatorsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<FetchSignatorsResponse> {
        override fun createFromParcel(parcel: Parcel): FetchSignatorsResponse {
            val list: ArrayList<RoleData>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each element must read exactly the values RoleData wrote, or the status that
                    // follows is read from the wrong position.
                    list.add(RoleData.CREATOR.createFromParcel(parcel))
                }
            }
            val status = parcel.readString()
            return FetchSignatorsResponse(list, status)
        }

        override fun newArray(size: Int): Array<FetchSignatorsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
