/*
 * Holds a serializable search summary, a nullable list of string lists, and writes its Parcelable
 * form by hand. writeToParcel writes a presence flag, then the outer count, then each inner list,
 * and Creator.createFromParcel reads them back in that same order, so both sides must change
 * together.
 */
package org.vp.android.agentapp.dataModule.model.response.listings

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListingsSearchSummeryResponse(
    @PersistState
    @SerialName("summary")
    val summary: List<List<String>>? = ArrayList()
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(summary == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The count tells the reader how many inner lists follow; for [["a"],["b","c"]] the
            // parcel holds 1, 2, then two string lists.
            out.writeInt(summary.size)
            summary.forEach {
                out.writeStringList(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingsSearchSummeryResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ListingsSearchSummeryResponse> {
        override fun createFromParcel(parcel: Parcel): ListingsSearchSummeryResponse {
            return ListingsSearchSummeryResponse(
                summary = if(parcel.readInt()==0){
                    null
                }else{
                    val size = parcel.readInt()
                    // createStringArrayList is typed as nullable, so the list is built with
                    // nullable elements and then cast to the declared type.
                    @Suppress("UNCHECKED_CAST")
                    (ArrayList<List<String>?>(size).apply {
                        repeat(size){
                            add(parcel.createStringArrayList())
                        }
                    } as List<List<String>>)
                }
            )
        }

        override fun newArray(size: Int): Array<ListingsSearchSummeryResponse?> {
            return arrayOfNulls(size)
        }
    }


}
