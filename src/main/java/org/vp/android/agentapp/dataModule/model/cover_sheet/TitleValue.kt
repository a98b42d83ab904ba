/*
 * Carries a label, value and name with an optional cmap string, optional nested section data and a
 * collapsed flag, all marked for MvRx state persistence; writeToParcel and CREATOR must handle the
 * fields in exactly the same order, or later fields are read from the wrong bytes.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState

data class TitleValue(
    @PersistState
    val label: String, @PersistState
    val value: String, @PersistState
    val name: String,
    @PersistState
    val cmap: String? = null,
    @PersistState
    val sectionData: MainSectionData? = null,
    @PersistState
    val isCollapsed: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeString(cmap)
        // A 0 or 1 marker goes before the optional section, so the reader knows whether nested
        // section data follows.
        if (sectionData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            sectionData.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int, 1 for true; reading treats any nonzero value as
        // collapsed.
        parcel.writeInt(if (isCollapsed) 1 else 0)
    }

        companion object CREATOR : Parcelable.Creator<TitleValue> {
            override fun createFromParcel(parcel: Parcel): TitleValue {
                // Reads fields in write order; the three required strings are forced non-null, so
                // a parcel holding null for any of them throws here.
                return TitleValue(
                    label = parcel.readString()!!,
                    value = parcel.readString()!!,
                    name = parcel.readString()!!,
                    cmap = parcel.readString(),
                    sectionData = if (parcel.readInt() == 0) null else MainSectionData.CREATOR.createFromParcel(
                        parcel
                    ),
                    isCollapsed = parcel.readInt()!=0
                )
        }

        override fun newArray(size: Int): Array<TitleValue?> {
            return arrayOfNulls(size)
        }
    }
}
