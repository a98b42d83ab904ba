package org.vp.android.agentapp.dataModule.model.response.cma.property

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One cell of a net sheet table: N is the cell type ("VPThreeColumnTableViewCell" or
 * "VPExpandableTitleCell"), V1-V3 its columns. Cells without an ID are matched by V1.
 */
@Serializable
data class NetSheetCELL(
    val N: String? = null,
    val ID: String? = null,
    val TITLE: String? = null,
    val V1: String? = null,
    val V2: String? = null,
    val V3: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(N)
        parcel.writeString(ID)
        parcel.writeString(TITLE)
        parcel.writeString(V1)
        parcel.writeString(V2)
        parcel.writeString(V3)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NetSheetCELL> {
            override fun createFromParcel(parcel: Parcel) = NetSheetCELL(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<NetSheetCELL>(size)
        }
    }
}
