/*
 * Groupie base item for listing rows whose equality and hash depend only on property's cd_MLS, so
 * items with the same MLS code, or both without a property, compare equal whatever their cell.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import org.vp.android.agentapp.dataModule.model.response.NoteListing

abstract class UIBasePropertyItem<T : ViewBinding>(val property: NoteListing? = null,val cell: NoteListing? = null) : BindableItem<T>() {

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other !is UIBasePropertyItem<*>) {
            return false
        }
        return property?.cd_MLS == other.property?.cd_MLS
    }

    override fun hashCode(): Int {
        return property?.cd_MLS?.hashCode() ?: 0
    }
}
