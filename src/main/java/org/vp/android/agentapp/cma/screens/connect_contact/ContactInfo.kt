/*
 * Parcelable wrapper for a contact field map so it can travel as a navigation argument. The parcel
 * holds the entry count followed by each key and value, and createFromParcel reads them back in
 * the same order. Values must be of types that Parcel.writeValue can write.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import android.os.Parcel
import android.os.Parcelable

data class ContactInfo(
  val contactMap: HashMap<String, Any?>
): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(contactMap.size)
    contactMap.forEach { (key, value) ->
      parcel.writeString(key)
      parcel.writeValue(value)
    }
  }

  companion object CREATOR : Parcelable.Creator<ContactInfo> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): ContactInfo {
      val size = parcel.readInt()
      val map = HashMap<String?, Any?>(size)
      for (i in 0 until size) {
        map[parcel.readString()] = parcel.readValue(ContactInfo::class.java.classLoader)
      }
      return ContactInfo(map as HashMap<String, Any?>)
    }

    override fun newArray(size: Int): Array<ContactInfo?> {
      return arrayOfNulls(size)
    }
  }
}
