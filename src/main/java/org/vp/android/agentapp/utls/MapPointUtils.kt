/*
 * Turns a notification response into map points with ready-made marker bitmaps. extractMapPoints
 * walks the five listing groups in a fixed order (new, status, open, price, sold) on the IO
 * dispatcher, converts each group through getPropertiesMapPoints, and publishes the combined list
 * into a state flow in one assignment. Each conversion renders a sign bitmap through ImageUtils,
 * which blocks on image loading, so it belongs off the main thread.
 */
package org.vp.android.agentapp.utls

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.model.response.NoteListing
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class MapPointUtils (private val imageUtils: ImageUtils){


    /**
     * The function suspends until the IO block finishes, so the caller receives the flow already
     * holding the full list rather than its initial empty value.
     */
    suspend fun extractMapPoints(response: FetchNotificationResponse): StateFlow<List<UIMapPoint>> =
        MutableStateFlow<List<UIMapPoint>>(emptyList()).apply {
            val temMapPoints = arrayListOf<UIMapPoint>()
            withContext(MyDispatchers.IO){

                // A null group is treated as empty, so a missing category adds no points.
                getPropertiesMapPoints(response.NEW_LISTINGS?: arrayListOf()).forEach { temMapPoints.add(it) }
                getPropertiesMapPoints(response.STATUS_LISTINGS?: arrayListOf()).forEach { temMapPoints.add(it) }
                getPropertiesMapPoints(response.OPEN_LISTINGS?: arrayListOf()).forEach { temMapPoints.add(it) }
                getPropertiesMapPoints(response.PRICE_LISTINGS?: arrayListOf()).forEach { temMapPoints.add(it) }
                getPropertiesMapPoints(response.SOLD_LISTINGS?: arrayListOf()).forEach { temMapPoints.add(it) }

                // The list is assigned once, after all five groups are converted, so collectors
                // never see a partial list.
                this@apply.value = temMapPoints
            }
        }


        fun getPropertiesMapPoints(listings: List<NoteListing>): List<UIMapPoint> {
            var temp = arrayListOf<UIMapPoint>()
            listings.forEachIndexed {index,item ->
                val lat: Double = item.LL_RES_LAT?.toDouble() ?: 0.0
                val long: Double = item.LL_RES_LONG?.toDouble() ?: 0.0
                val mapPoint = UIMapPoint(LatLng(lat, long))
                mapPoint.CD_MLS = item.L_CD_MLS
                mapPoint.displayPrice = VPUtil.SIFormat(item.L_LISTING_PRICE_UNFORMATTED)
                mapPoint.sign = item.SIGN
                mapPoint.viewed = false
                mapPoint.title = item.MAP_TITLE
                mapPoint.subtitle=item.MAP_SUBTITLE
                mapPoint.active=true
                // Sold listings become inactive and show the sale price instead of the listing
                // price.
                if(item.L_LISTINGSTATUS == "Sold"){
                    mapPoint.active = false
                    mapPoint.displayPrice = VPUtil.SIFormat(item.LSALE_AMT_SALE_PRICE_UNFORMATTED)
                }
                mapPoint.listObject = item
                val  sign = "sign_${item.sign}"
                // This returns null when no drawable matches the "sign_" name, so both the point's
                // bitmap and its marker's bitmap can be null.
                mapPoint.bitmap = imageUtils.drawTextOnImage(sign,mapPoint.displayPrice.orEmpty(),mapPoint.coordinate)
                mapPoint.apply {
                    mapPoint.marker = UIVPMarker(
                        this.bitmap, latLng = mapPoint.coordinate , title = this.title, subTitle = this.subtitle
                        ,visible = true
                    )
                }
                // Points built from single listings are never marked as cluster bubbles.
                mapPoint.bubble = false
                temp.add(mapPoint)
            }
            return temp
        }
}
