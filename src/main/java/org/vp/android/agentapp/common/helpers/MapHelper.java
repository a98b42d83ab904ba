package org.vp.android.agentapp.common.helpers;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Map Helper class
 */
public class MapHelper {

    /**
     * Build a CameraUpdate fitting the given bounds into the screen size.
     * @param ctx Context
     * @param bounds LatLngBounds
     * @return CameraUpdate
     */
    public static CameraUpdate buildLatLngBoundsForMap (Context ctx, LatLngBounds bounds) {
        // Passing the screen size lets this be used before the map view has been laid out. The
        // bounds are fitted with 20 dp of padding.
        CameraUpdate mapUpdateLocations = CameraUpdateFactory.newLatLngBounds(bounds,
                ctx.getResources().getDisplayMetrics().widthPixels,
                ctx.getResources().getDisplayMetrics().heightPixels,
                VPUtil.dpToPx(20, ctx.getResources())
        );

        return mapUpdateLocations;
    }
}
