package org.vp.android.agentapp.dataModule.model.request.save_contact

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One address of a contact being saved. Property names are the serialized keys; fields default to
 * empty, not null.
 */
@Serializable
data class SaveContactAddressView(
    var CADDR_ADDRESS1: String? = "",
    var CADDR_CITY: String? = "",
    var CADDR_STATE: String? = "",
    var CADDR_ZIP: String? = "",
    var CADDR_CD_TYPE: String? = "",
    var CADDR_DS_TYPE: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CADDR_ADDRESS1)
        parcel.writeString(CADDR_CITY)
        parcel.writeString(CADDR_STATE)
        parcel.writeString(CADDR_ZIP)
        parcel.writeString(CADDR_CD_TYPE)
        parcel.writeString(CADDR_DS_TYPE)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaveContactAddressView> {
            override fun createFromParcel(parcel: Parcel) = SaveContactAddressView(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SaveContactAddressView>(size)
        }
    }
}
