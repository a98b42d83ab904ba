/*
 * Represents a response holding an optional list of Document plus a status string, serializable
 * with kotlinx and parceled by hand. writeToParcel emits a presence flag, the document count, each
 * document and then the status, and Creator.createFromParcel reads them back in exactly that
 * order, so the two must change together.
 */
package org.vp.android.agentapp.dataModule.model.response.documents

import android.os.Parcel
import android.os.Parcelable

import com.airbnb.mvrx.PersistState

import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DocumentsResponse(
    @PersistState val documents: List<Document>? = mutableListOf(),
    @PersistState val status: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the document list is present
        documents?.let {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to build: three
            // documents write 1, 3, then three records.
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<DocumentsResponse> {
        override fun createFromParcel(parcel: Parcel): DocumentsResponse {
            // A flag of 0 gives a null list; otherwise the count is read and that many Documents
            // are created from the parcel.
            return DocumentsResponse(
                parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { parcelableCreator<Document>().createFromParcel(parcel) }},
                parcel.readString()
                )
        }

        override fun newArray(size: Int): Array<DocumentsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
