package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * Marks a contact cell as an address; its presence in KEYS is what the screens test.
 */
@Serializable
data class CMADDRESSVIEW(
    @PersistState val CADDR_DS_TYPE: String? = null,
    @PersistState val CADDR_CD_TYPE: String? = null,
    @PersistState val CADDR_ADDRESS1: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CADDR_DS_TYPE)
        parcel.writeString(CADDR_CD_TYPE)
        parcel.writeString(CADDR_ADDRESS1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CMADDRESSVIEW> {
            override fun createFromParcel(parcel: Parcel) = CMADDRESSVIEW(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CMADDRESSVIEW>(size)
        }
    }
}
