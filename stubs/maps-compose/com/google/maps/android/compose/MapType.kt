// Stand-in for maps-compose (com.google.maps.android.compose). The served 4.x drives the real
// Maps SDK, which needs Google Play services; this one draws on the google-maps stand-in.
// Written from this app's calls only.
package com.google.maps.android.compose

import com.google.android.gms.maps.GoogleMap as GmsMap

enum class MapType(val value: Int) {
    NONE(GmsMap.MAP_TYPE_NONE),
    NORMAL(GmsMap.MAP_TYPE_NORMAL),
    SATELLITE(GmsMap.MAP_TYPE_SATELLITE),
    TERRAIN(GmsMap.MAP_TYPE_TERRAIN),
    HYBRID(GmsMap.MAP_TYPE_HYBRID),
}
