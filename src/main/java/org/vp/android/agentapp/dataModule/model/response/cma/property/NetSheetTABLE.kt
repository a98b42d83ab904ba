/*
 * Holds one net sheet table with its cells, collapsed state and identifier, and copies it through
 * an Android Parcel by hand. writeToParcel writes the cell list, then COLLAPSED, then ID, and
 * Creator reads them back in that order, so both sides must change together.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.property

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
/**
 * A table of the net sheet response.
 *
 * @property CELLS Cells of the table.
 * @property COLLAPSED Collapsed state of the table.
 * @property ID Identifier of the table.
 */
data class NetSheetTABLE(
    val CELLS: List<NetSheetCELL>? = ArrayList(),
    val COLLAPSED: String? = null,
    val ID: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = CELLS
        // Presence flag, then the size and each cell
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (cell in list) {
                cell.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(COLLAPSED)
        parcel.writeString(ID)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NetSheetTABLE> {
        override fun createFromParcel(parcel: Parcel): NetSheetTABLE {
            val list: ArrayList<NetSheetCELL>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(NetSheetCELL.CREATOR.createFromParcel(parcel))
                }
            }
            // COLLAPSED is the first string read and ID the second, matching the write order.
            return NetSheetTABLE(
                list,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NetSheetTABLE?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetSheetTABLE> = Creator()
    }
}
