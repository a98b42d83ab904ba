/*
 * Holds fifteen nullable strings, all defaulting to null and marked for state persistence, and
 * moves them through a Parcel. writeToParcel writes the fields in their declared order, and the
 * nested Creator reads them back in that order into the primary constructor. The companion CREATOR
 * exposes that Creator as the static field the Android Parcelable framework looks up.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds a serializer from the constructor properties, separate from the
 * Parcel path below.
 */
@Serializable
data class DSTSummery(
    @PersistState val DSR_DS_EMAIL: String? = null,
    @PersistState val DSR_DS_NAME: String? = null,
    @PersistState val DMSA_DS_SIGNEREMAIL: String? = null,
    @PersistState val DST_CD_DOCUMENT: String? = null,
    @PersistState val DST_CD_TAB: String? = null,
    @PersistState val DST_DS_CONDITIONALKEY: String? = null,
    @PersistState val DST_DS_CONDITIONALVALUE: String? = null,
    @PersistState val DST_DS_FIELDNAME: String? = null,
    @PersistState val DST_DS_ROLE: String? = null,
    @PersistState val DST_DS_TABLABEL: String? = null,
    @PersistState val DST_DS_TOOLTIP: String? = null,
    @PersistState val DST_DS_TYPETAB: String? = null,
    @PersistState val DST_INT_PAGENUM: String? = null,
    @PersistState val DST_INT_XPOS: String? = null,
    @PersistState val DST_INT_YPOS: String? = null,
) : Parcelable {

    /**
     * Returns 0 because the parcel carries only strings, so no file-descriptor flag applies.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a missing field reads back as null; any added, removed or
     * reordered field needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DSR_DS_EMAIL)
        parcel.writeString(DSR_DS_NAME)
        parcel.writeString(DMSA_DS_SIGNEREMAIL)
        parcel.writeString(DST_CD_DOCUMENT)
        parcel.writeString(DST_CD_TAB)
        parcel.writeString(DST_DS_CONDITIONALKEY)
        parcel.writeString(DST_DS_CONDITIONALVALUE)
        parcel.writeString(DST_DS_FIELDNAME)
        parcel.writeString(DST_DS_ROLE)
        parcel.writeString(DST_DS_TABLABEL)
        parcel.writeString(DST_DS_TOOLTIP)
        parcel.writeString(DST_DS_TYPETAB)
        parcel.writeString(DST_INT_PAGENUM)
        parcel.writeString(DST_INT_XPOS)
        parcel.writeString(DST_INT_YPOS)
    }

    class Creator : Parcelable.Creator<DSTSummery> {
        override fun createFromParcel(parcel: Parcel): DSTSummery {
            // Each readString fills the next constructor parameter, so the third value read lands
            // in DMSA_DS_SIGNEREMAIL; one mismatch shifts every later value.
            return DSTSummery(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DSTSummery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSTSummery> = Creator()
    }
}
