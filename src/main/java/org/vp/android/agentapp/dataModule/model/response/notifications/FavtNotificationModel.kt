/*
 * Holds one favorite-listing notification as 18 nullable string fields. kotlinx.serialization
 * builds it from serialized data, and Android Parcelable copies it between components. The two
 * parcel methods depend on each other: writeToParcel writes every field in declaration order, and
 * CREATOR reads them back in that same order.
 */
package org.vp.android.agentapp.dataModule.model.response.notifications

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * Any key absent from the serialized input leaves its property at the null default, so a partial
 * payload still decodes.
 */
@Serializable
data class FavtNotificationModel(
    @PersistState val cd_MLS: String? = null,
    @PersistState val sign: String? = null,
    @PersistState val priceTracker: String? = null,
    @PersistState val INFORMATION_LINE: String? = null,
    @PersistState val HEADER: String? = null,
    @PersistState val L_LISTING_PRICE: String? = null,
    @PersistState val L_LISTINGSTATUS: String? = null,
    @PersistState val LINE1: String? = null,
    @PersistState val LINE2: String? = null,
    @PersistState val LINE3: String? = null,
    @PersistState val LINE4: String? = null,
    @PersistState val MSFN_DS_MESSAGE: String? = null,
    @PersistState val MSFN_DT_LASTVIEWED: String? = null,
    @PersistState val PHOTO: String? = null,
    @PersistState val LP_PHOTO_URL: String? = null,
    @PersistState val L_MLS_NUMBER: String? = null,
    @PersistState val MSAAFN_CD_FAVORITENOTIFICATIONID: String? = null,
    @PersistState val MSAAFN_DT_READ: String? = null


) : Parcelable
{
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when it rebuilds the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavtNotificationModel> {
            // Passes the values positionally, so the nth readString fills the nth constructor
            // parameter; if this order drifts from writeToParcel, values land silently in the
            // wrong fields.
            override fun createFromParcel(parcel: Parcel) = FavtNotificationModel(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            // Arrays are created with null slots for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<FavtNotificationModel>(size)
        }
    }

    // Adding a property means adding a writeString here and a readString in createFromParcel at
    // the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cd_MLS)
        parcel.writeString(sign)
        parcel.writeString(priceTracker)
        parcel.writeString(INFORMATION_LINE)
        parcel.writeString(HEADER)
        parcel.writeString(L_LISTING_PRICE)
        parcel.writeString(L_LISTINGSTATUS)
        parcel.writeString(LINE1)
        parcel.writeString(LINE2)
        parcel.writeString(LINE3)
        parcel.writeString(LINE4)
        parcel.writeString(MSFN_DS_MESSAGE)
        parcel.writeString(MSFN_DT_LASTVIEWED)
        parcel.writeString(PHOTO)
        parcel.writeString(LP_PHOTO_URL)
        parcel.writeString(L_MLS_NUMBER)
        parcel.writeString(MSAAFN_CD_FAVORITENOTIFICATIONID)
        parcel.writeString(MSAAFN_DT_READ)
    }

    // Returning zero reports that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
