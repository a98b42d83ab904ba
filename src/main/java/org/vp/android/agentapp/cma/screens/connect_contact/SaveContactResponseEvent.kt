/*
 * One-shot wrapper around a SaveContactResponse so observers take the result only once. consume()
 * returns the content the first time and null afterwards. consume(tag) keeps a separate once-only
 * record for each tag, independent of consume(). peek() always returns the content.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import android.os.Parcel
import android.os.Parcelable

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

class SaveContactResponseEvent(
  private val content: SaveContactResponse
): Parcelable {
  private val consumedBy = HashMap<String, Boolean>()
  var consumed = false
    private set

  fun consume(): SaveContactResponse? {
    return if (consumed) {
      null
    } else {
      consumed = true
      content
    }
  }

  fun consume(tag: String): SaveContactResponse? {
    return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
      null
    } else {
      consumedBy[tag] = true
      content
    }
  }

  fun peek(): SaveContactResponse {
    return content
  }

  /**
   * Equality and the hash use only the content and the untagged consumed flag, so per-tag
   * consumption does not affect them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SaveContactResponseEvent

    if (content != other.content) return false
    if (consumed != other.consumed) return false

    return true
  }

  override fun hashCode(): Int {
    var result = content.hashCode()
    result = 31 * result + consumed.hashCode()
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Only the content is written. An event read back from a parcel therefore starts unconsumed
    // for both forms of consume.
    parcel.writeParcelable(content, flags)
  }

  companion object CREATOR : Parcelable.Creator<SaveContactResponseEvent> {
    override fun createFromParcel(parcel: Parcel): SaveContactResponseEvent {
      return SaveContactResponseEvent(parcel.readParcelable(SaveContactResponseEvent::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<SaveContactResponseEvent?> {
      return arrayOfNulls(size)
    }
  }
}
