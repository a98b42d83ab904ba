/*
 * Holds one contact email entry and its two type fields, all nullable strings, and implements
 * Parcelable by hand so it can be written to and rebuilt from an Android Parcel.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class CM_EMAIL_VIEW(
    @PersistState val CE_DS_TYPE: String? = null,
    @PersistState val CE_CD_TYPE: String? = null,
    @PersistState val CE_EMAIL: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CM_EMAIL_VIEW> {
            // Reads the strings in the same order that writeToParcel writes them, so reordering
            // either side would silently swap fields; a null that was written comes back as null.
            override fun createFromParcel(parcel: Parcel) = CM_EMAIL_VIEW(
                parcel.readString(), // CE_DS_TYPE
                parcel.readString(), // CE_CD_TYPE
                parcel.readString()  // CE_EMAIL
            )

            override fun newArray(size: Int) = arrayOfNulls<CM_EMAIL_VIEW>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(CE_DS_TYPE)
        out.writeString(CE_CD_TYPE)
        out.writeString(CE_EMAIL)
    }
}
