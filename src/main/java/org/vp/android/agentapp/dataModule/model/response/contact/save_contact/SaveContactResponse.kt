/*
 * Holds a contact code and an optional ContactInfo list returned on save, decoded by
 * kotlinx.serialization and kept by MvRx. Parcelling writes the code, a presence flag, the list
 * size and then each item inline, and Creator reads the same sequence back.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class SaveContactResponse(
    @PersistState val cd_Contact: String?=null,
    @PersistState val contactInfo: List<ContactInfo>? = arrayListOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cd_Contact)
        // Presence flag, then size and the items themselves
        val contactInfo = this.contactInfo
        if (contactInfo == null) {
            // Flag 0 marks a null list, so it is restored as null rather than as an empty list.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, while a two-item list
            // writes 1, 2 and then both item payloads.
            parcel.writeInt(contactInfo.size)
            for (info in contactInfo) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SaveContactResponse> {
        override fun createFromParcel(parcel: Parcel): SaveContactResponse {
            val cdContact = parcel.readString()
            val list: ArrayList<ContactInfo>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Items sit back to back with no separators, so each read must use exactly
                    // what that item's writeToParcel wrote.
                    list.add(ContactInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return SaveContactResponse(cdContact, list)
        }

        override fun newArray(size: Int): Array<SaveContactResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveContactResponse> = Creator()
    }
}
