/*
 * Carries a status, two string lists and a map from names to lists of GeneralPackage items, and
 * moves them through an Android Parcel by hand. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order, so a change to one must be made
 * in the other too. The map is written as a presence flag, then an entry count, then each key with
 * its item count and items.
 */
package org.vp.android.agentapp.dataModule.model.response.documents.types_values

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

@Serializable
data class GetTypesAndValuesResponse(
    @PersistState
    val status: String? = null,

    @PersistState
    val typeNames: List<String>? = mutableListOf(),
    @PersistState
    val types: List<String>? = mutableListOf(),
    @PersistState
    val typesAndValues: Map<String, List<GeneralPackage>>? = mutableMapOf(),
    ) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeStringList(typeNames)
        parcel.writeStringList(types)
        // The 0/1 flag lets a null map be told apart from an empty one; for {"A": [p1, p2]} the
        // stream is 1, 1, "A", 2, p1, p2.
        if (typesAndValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typesAndValues!!.size)
            typesAndValues!!.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeInt(value.size)
                value.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetTypesAndValuesResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GetTypesAndValuesResponse {
                val status = parcel.readString()
                val typeNames = parcel.createStringArrayList()
                val types = parcel.createStringArrayList()
                // Reads the presence flag written by writeToParcel; 0 gives back null rather than
                // an empty map.
                val typesAndValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Keys are stored as read, without a null check
                    val map = LinkedHashMap<String?, List<GeneralPackage>>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        val valuesSize = parcel.readInt()
                        val values = ArrayList<GeneralPackage>(valuesSize)
                        repeat(valuesSize) {
                            // Each item must read exactly the bytes its writeToParcel wrote, or
                            // later keys and counts are misread.
                            values.add(GeneralPackage.CREATOR.createFromParcel(parcel))
                        }
                        map[key] = values
                    }
                    map as Map<String, List<GeneralPackage>>
                }
                return GetTypesAndValuesResponse(status,typeNames,types,typesAndValues)
            }

            override fun newArray(size: Int): Array<GetTypesAndValuesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
