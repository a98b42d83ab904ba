/*
 * Carries one section's labels, event target, weights, type and collapsed flag, each marked
 * @PersistState for MvRx, and moves across processes through a hand-written Parcelable.
 * writeToParcel and the Parcel constructor must handle the same nine values in the same order,
 * because a Parcel stores no field names.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import android.os.Parcel
import android.os.Parcelable

import com.airbnb.mvrx.PersistState

data class MainSectionData(
    @PersistState val label: String = "",
    @PersistState val clearSectionLabel: String = "",
    @PersistState val eventTarget: String = "",
    @PersistState val eventLabel: String? = null,
    @PersistState val sectionName: String = "",
    @PersistState val eConsent: String = "",
    @PersistState val tripleWeights: Triple<Float, Float, Float> = Triple(1f, 1f, 1f),
    @PersistState val type: String? = null,
    @PersistState val isCollapsed: Boolean = true
) :  Parcelable {
    /**
     * Reads values in writeToParcel's order. Each !! throws if a non-null String field comes back
     * null, and the Triple is cast back from its serialized form.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Triple<Float, Float, Float>,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(clearSectionLabel)
        parcel.writeString(eventTarget)
        parcel.writeString(eventLabel)
        parcel.writeString(sectionName)
        parcel.writeString(eConsent)
        // Kotlin's Triple is java.io.Serializable, so all three weights are written as one
        // serialized object.
        parcel.writeSerializable(tripleWeights)
        parcel.writeString(type)
        // The flag is written as an int: true becomes 1, and the constructor reads any nonzero
        // value as true.
        parcel.writeInt(if (isCollapsed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances. newArray returns an array
     * of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MainSectionData> {
        override fun createFromParcel(parcel: Parcel): MainSectionData {
            return MainSectionData(parcel)
        }

        override fun newArray(size: Int): Array<MainSectionData?> {
            return arrayOfNulls(size)
        }
    }
}
