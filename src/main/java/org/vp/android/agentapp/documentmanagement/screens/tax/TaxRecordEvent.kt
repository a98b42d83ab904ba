/*
 * Wraps one TaxCell as a one-shot Parcelable event. consume() hands the cell out once overall.
 * consume(tag) tracks delivery per tag, so each distinct tag can take the cell once. The two modes
 * keep separate records: a plain consume marks no tag, and a tagged consume leaves consumed false.
 * Only the cell is written to a parcel, so a restored event starts fully unconsumed.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax

import android.os.Parcel
import android.os.Parcelable

import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxCell

class TaxRecordEvent(private val content: TaxCell) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TaxRecordEvent> {
        override fun createFromParcel(parcel: Parcel): TaxRecordEvent {
            return TaxRecordEvent(parcel.readParcelable<TaxCell>(TaxRecordEvent::class.java.classLoader) as TaxCell)
        }

        override fun newArray(size: Int): Array<TaxRecordEvent?> {
            return arrayOfNulls(size)
        }
    }

    var consumed = false
        private set // Allow external read but not write

    private val consumedBy = HashMap<String, Boolean>()

    /**
     * Consumes the content if it's not been consumed yet.
     * @return The unconsumed content or `null` if it was consumed already.
     */
    fun consume(): TaxCell? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun consume(tag : String): TaxCell? {
        return if(consumedBy[tag] == true)
                null
        else {
            consumedBy[tag] = true
            content
        }
    }

    fun peek(): TaxCell {
        return content
    }

    /**
     * Equality and the hash use only the cell and the global consumed flag and ignore consumedBy,
     * so events that differ only in tagged consumption compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaxRecordEvent

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
