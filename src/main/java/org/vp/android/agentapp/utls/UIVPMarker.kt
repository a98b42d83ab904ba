/*
 * Holds the display data for one map marker (bitmap icon, position, optional count, title,
 * subtitle, visibility and a cdMLS string) and makes it Parcelable so it can be written to and
 * rebuilt from a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, since a Parcel is read back sequentially and any mismatch shifts every
 * later field.
 */
package org.vp.android.agentapp.utls

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class UIVPMarker(
        var iconRes: Bitmap? = null,
        var latLng: LatLng? = null,
        var count: Int? = null,
        var title: String? = null,
        var subTitle: String? = null,
        var visible: Boolean = false,
        var cdMLS: String = ""
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Bitmap and LatLng are themselves Parcelable, so they are nested with
                // writeParcelable; a null is recorded as such and read back as null.
                parcel.writeParcelable(iconRes, flags)
                parcel.writeParcelable(latLng, flags)
                // Presence flag, followed by the value when present
                val count = count
                if (count == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(count)
                }
                parcel.writeString(title)
                parcel.writeString(subTitle)
                // visible is stored as 1 or 0, and createFromParcel treats any nonzero int as
                // true.
                parcel.writeInt(if (visible) 1 else 0)
                parcel.writeString(cdMLS)
        }

        companion object CREATOR : Parcelable.Creator<UIVPMarker> {
                override fun createFromParcel(parcel: Parcel): UIVPMarker {
                        val iconRes =
                                parcel.readParcelable<Bitmap>(UIVPMarker::class.java.classLoader)
                        val latLng =
                                parcel.readParcelable<LatLng>(UIVPMarker::class.java.classLoader)
                        // The first readInt is the presence flag: a count of 5 was stored as 1
                        // then 5, while null was stored as a single 0, so the second readInt runs
                        // only when the flag is nonzero.
                        val count = if (parcel.readInt() == 0) null else parcel.readInt()
                        val title = parcel.readString()
                        val subTitle = parcel.readString()
                        val visible = parcel.readInt() != 0
                        // writeToParcel always writes cdMLS as a non-null string, so the !! relies
                        // on the parcel coming from that method; a null string here throws.
                        val cdMLS = parcel.readString()!!
                        return UIVPMarker(iconRes, latLng, count, title, subTitle, visible, cdMLS)
                }

                override fun newArray(size: Int): Array<UIVPMarker?> {
                        return arrayOfNulls(size)
                }
        }
}
