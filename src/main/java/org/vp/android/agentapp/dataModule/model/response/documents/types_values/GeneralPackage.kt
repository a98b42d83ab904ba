package org.vp.android.agentapp.dataModule.model.response.documents.types_values

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * One name/value choice of a document type in fetchTypesAndValues.
 */
@Serializable
data class GeneralPackage(
    @PersistState val LIST_NAME: String? = null,
    @PersistState val LIST_VALUE: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; CREATOR reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(LIST_NAME)
        parcel.writeString(LIST_VALUE)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GeneralPackage> {
            override fun createFromParcel(parcel: Parcel) = GeneralPackage(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GeneralPackage>(size)
        }
    }
}
