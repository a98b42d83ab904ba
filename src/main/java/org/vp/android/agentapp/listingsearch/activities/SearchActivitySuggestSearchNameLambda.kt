/*
 * Reverse-geocodes the search center into at most one Address and stores it in a shared Ref
 * holder, where the caller reads it after invokeSuspend runs.
 */
package org.vp.android.agentapp.listingsearch.activities

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
internal class SearchActivitySuggestSearchNameLambda(
    private val results: Ref.ObjectRef<List<Address>>,
    private val geocoder: Geocoder,
    private val centerOfSearch: Ref.ObjectRef<LatLng>
)
{
    // Looks up the address at the center of the search area
    fun invokeSuspend()
    {
        // Blocking Geocoder call; centerOfSearch.element must be set first, or !! throws
        // NullPointerException.
        results.element = geocoder.getFromLocation(
            centerOfSearch.element!!.latitude, centerOfSearch.element!!.longitude, 1)
    }
}
