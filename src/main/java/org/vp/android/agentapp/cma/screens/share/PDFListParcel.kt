/*
 * Wraps a list of PDFLIST entries so it can travel through a Parcel. writeToParcel writes the
 * entry count and then each entry. The private constructor reads the count back and then reads
 * that many entries in the same order. CREATOR is how the Android framework calls that
 * constructor.
 */
package org.vp.android.agentapp.cma.screens.share

import android.os.Parcel
import android.os.Parcelable

import org.vp.android.agentapp.dataModule.model.response.cma.share.PDFLIST

data class PDFListParcel(var list: List<PDFLIST> = ArrayList()) : Parcelable {

    // Entries read back as null are kept as they are
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(MutableList<PDFLIST?>(parcel.readInt()) {
        // Passes this class's own class loader so that the PDFLIST class can be found during
        // unparceling.
        parcel.readParcelable<PDFLIST>(PDFListParcel::class.java.classLoader)
    } as List<PDFLIST>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count has to be written first, because the reading constructor sizes its list from
        // it.
        parcel.writeInt(list.size)
        list.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PDFListParcel> =
            object : Parcelable.Creator<PDFListParcel> {
                override fun createFromParcel(parcel: Parcel): PDFListParcel {
                    return PDFListParcel(parcel)
                }

                override fun newArray(size: Int): Array<PDFListParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
