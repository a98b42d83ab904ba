/*
 * Holds a record that Android can parcel by hand and that kotlinx.serialization can serialize.
 * writeToParcel writes the fields in declaration order and CREATOR.createFromParcel reads them
 * back in the same order, so the two methods must be changed together.
 */
package org.vp.android.agentapp.dataModule.model.response.contact.save_contact

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class ContactInfo(
    @PersistState
    val CELLS: List<CELLS>?=ArrayList(),
    @PersistState
    val ET: String?=null,
    val SH: Int?=null,
    val VSCK: List<String>?=ArrayList(),
    val VT: String?=null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks a null or present list, so the reader can tell null apart from
        // empty; a present list of two items writes 1, then 2, then each item in turn.
        if (CELLS == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(CELLS.size)
            for (cells in CELLS) {
                cells.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(ET)
        // Same presence flag for the nullable Int, since writeInt alone cannot carry null.
        if (SH == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(SH)
        }
        parcel.writeStringList(VSCK)
        parcel.writeString(VT)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(parcel: Parcel): ContactInfo {
                // Reads must mirror writeToParcel's order and flags; one value read out of order
                // would misalign every value after it.
                val CELLS: ArrayList<CELLS>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val cellsSize = parcel.readInt()
                    val cellsList: ArrayList<CELLS> = ArrayList(cellsSize)
                    for (i in 0 until cellsSize) {
                        cellsList.add(parcelableCreator<CELLS>().createFromParcel(parcel))
                    }
                    cellsList
                }
                val ET = parcel.readString()
                val SH: Int? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                // Pairs with writeStringList in writeToParcel.
                val VSCK = parcel.createStringArrayList()
                val VT = parcel.readString()
                return ContactInfo(CELLS, ET, SH, VSCK, VT)
            }

            override fun newArray(size: Int): Array<ContactInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
