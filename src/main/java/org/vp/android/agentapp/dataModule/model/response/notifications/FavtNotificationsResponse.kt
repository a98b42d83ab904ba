/*
 * Holds a badge count and a list of favorite notifications, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. writeToParcel
 * writes each nullable field as a presence flag followed by its value, and
 * Creator.createFromParcel reads the same ints in the same order, so the two must change together.
 * listingMap is not written to the parcel, so a rebuilt instance starts with an empty list.
 */
package org.vp.android.agentapp.dataModule.model.response.notifications

import android.os.Parcel
import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FavtNotificationsResponse(
	@PersistState
	val badgeCount: Int? = 0,
	@PersistState
	val favoriteNotifications: List<FavtNotificationModel>? = mutableListOf()
) : Parcelable {
	// JVM-transient only: still part of the serialized form, but left out of the parcel
	@Transient var listingMap: List<HashMap<String?, @Contextual Any?>?> = mutableListOf()
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A badge count of 5 writes the ints 1 then 5, while null writes only 0.
		if (badgeCount == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(badgeCount)
		}
		val favoriteNotifications = this.favoriteNotifications
		if (favoriteNotifications == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			// The size goes before the items so the reader knows how many entries to read back.
			dest.writeInt(favoriteNotifications.size)
			favoriteNotifications.forEach {
				it.writeToParcel(dest, flags)
			}
		}
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<FavtNotificationsResponse> = Creator()
	}
	
	class Creator : Parcelable.Creator<FavtNotificationsResponse> {
		override fun createFromParcel(parcel: Parcel): FavtNotificationsResponse {
			// A flag of 0 means null; otherwise the next int is the value.
			val badgeCount = if (parcel.readInt() == 0) null else parcel.readInt()
			var favoriteNotifications: ArrayList<FavtNotificationModel>? = null
			if (parcel.readInt() != 0) {
				val indexCount = parcel.readInt()
				favoriteNotifications = ArrayList(indexCount)
				for (i in 0 until indexCount) {
					// Each item is read by FavtNotificationModel's own creator, which must consume
					// exactly what its writeToParcel wrote, or every later read shifts.
					favoriteNotifications.add(FavtNotificationModel.CREATOR.createFromParcel(parcel))
				}
			}
			return FavtNotificationsResponse(badgeCount = badgeCount, favoriteNotifications = favoriteNotifications)
		}
		
		override fun newArray(size: Int): Array<FavtNotificationsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
