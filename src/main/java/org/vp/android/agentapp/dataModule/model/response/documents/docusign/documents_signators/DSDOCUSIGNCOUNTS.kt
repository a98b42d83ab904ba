/*
 * Holds two nullable strings and supports both kotlinx serialization and Android Parcel transport,
 * with @PersistState marking each field for MvRx state persistence. writeToParcel writes the
 * fields in declaration order, and Creator reads them back in that same order, so the two must
 * change together.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class DSDOCUSIGNCOUNTS(
    @PersistState
    val DOCUSIGN_COUNT: String? = null,
    @PersistState
    val cd_DM_Doc: String? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DOCUSIGN_COUNT)
        parcel.writeString(cd_DM_Doc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DSDOCUSIGNCOUNTS> = Creator()
    }

    class Creator : Parcelable.Creator<DSDOCUSIGNCOUNTS> {
        override fun createFromParcel(parcel: Parcel): DSDOCUSIGNCOUNTS {
            // Reads happen in write order, DOCUSIGN_COUNT first and then cd_DM_Doc; swapping them
            // would quietly exchange the two values.
            return DSDOCUSIGNCOUNTS(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DSDOCUSIGNCOUNTS?> {
            return arrayOfNulls(size)
        }
    }
}
