package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * Marks a contact cell as a phone; its presence in KEYS is what the screens test.
 */
@Serializable
data class CM_PHONE_MAP(
    @PersistState val CPHONE_DS_TYPE: String? = null,
    @PersistState val CPHONE_CD_TYPE: String? = null,
    @PersistState val CPHONE_PHONENUM: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CPHONE_DS_TYPE)
        parcel.writeString(CPHONE_CD_TYPE)
        parcel.writeString(CPHONE_PHONENUM)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CM_PHONE_MAP> {
            override fun createFromParcel(parcel: Parcel) = CM_PHONE_MAP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<CM_PHONE_MAP>(size)
        }
    }
}
