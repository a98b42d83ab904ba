package org.vp.android.agentapp.utls

import android.graphics.Bitmap

import com.google.android.gms.maps.model.LatLng

import org.vp.android.agentapp.dataModule.model.response.NoteListing

/**
 * A listing shown on a notification's map: where it is, its price sign bitmap and the marker made
 * from it, and the listing it stands for.
 */
class UIMapPoint(val coordinate: LatLng) {
    var CD_MLS: String? = null
    var displayPrice: String? = null
    var sign: String? = null
    var viewed: Boolean = false
    var title: String? = null
    var subtitle: String? = null
    var active: Boolean = false
    var listObject: NoteListing? = null
    var bitmap: Bitmap? = null
    var marker: UIVPMarker? = null
    var bubble: Boolean = false

    fun isBubble(): Boolean = bubble
}
