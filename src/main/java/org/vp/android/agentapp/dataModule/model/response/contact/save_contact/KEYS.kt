/*
 * Carries the fields of a saved-contact response as nine optional values, serializable with
 * kotlinx and each marked for MvRx state persistence. It is also a hand-written Parcelable.
 * writeToParcel writes the fields in one fixed sequence, and Creator rebuilds a KEYS by reading
 * that same sequence back. The static CREATOR exposes Creator to Android.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class KEYS(
    @PersistState val CC_BUS_NAME: String? = null,
    @PersistState val CC_FIRSTNAME: String? = null,
    @PersistState val CM_PHONE_MAP: CM_PHONE_MAP? = null,
    @PersistState val CM_EMAIL_VIEW: CM_EMAIL_VIEW? = null,
    @PersistState val CC_LASTNAME: String? = null,
    @PersistState val CM_ADDRESS_VIEW: CMADDRESSVIEW? = null,
    @PersistState val NOTES: NOTES? = null,
    @PersistState val CM_CATEGORY_GLOBAL: CMCATEGORYGLOBAL? = null,
    @PersistState val CM_CATEGORY_USER: CMCATEGORYUSER? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Strings go
     * through writeString, which accepts null. Nested objects get an int presence flag first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(CC_BUS_NAME)
        dest.writeString(CC_FIRSTNAME)
        // Example: a null CM_PHONE_MAP writes only 0. A non-null one writes 1 and then its own
        // fields, which the reader consumes only after seeing the 1.
        if (this.CM_PHONE_MAP == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.CM_PHONE_MAP.writeToParcel(dest, flags)
        }
        if (this.CM_EMAIL_VIEW == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.CM_EMAIL_VIEW.writeToParcel(dest, flags)
        }
        // CC_LASTNAME comes after the phone and email objects rather than beside CC_FIRSTNAME. The
        // reader follows this same position.
        dest.writeString(CC_LASTNAME)
        if (this.CM_ADDRESS_VIEW == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.CM_ADDRESS_VIEW.writeToParcel(dest, flags)
        }
        if (this.NOTES == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.NOTES.writeToParcel(dest, flags)
        }
        if (this.CM_CATEGORY_GLOBAL == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.CM_CATEGORY_GLOBAL.writeToParcel(dest, flags)
        }
        if (this.CM_CATEGORY_USER == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.CM_CATEGORY_USER.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<KEYS> {
        override fun createFromParcel(parcel: Parcel): KEYS {
            // Arguments are positional, so each read lines up with the constructor parameter at
            // that index.
            return KEYS(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CM_PHONE_MAP.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CM_EMAIL_VIEW.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                if (parcel.readInt() == 0) null else org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CMADDRESSVIEW.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else org.vp.android.agentapp.dataModule.model.response.contact.save_contact.NOTES.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcelableCreator<CMCATEGORYGLOBAL>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcelableCreator<CMCATEGORYUSER>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<KEYS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KEYS> = Creator()
    }
}
