package org.vp.android.agentapp.listingsearch.views;

import com.google.android.gms.maps.model.LatLng;

/**
 * Data behind one count bubble on the search map: the cluster's coordinate, fixed at construction,
 * and the number of listings it stands for.
 */
public class MapCountBubble {

    private final LatLng coord;
    private int count;

    public MapCountBubble(LatLng coord) {

        this.coord = coord;
    }

    public LatLng getCoord() {

        return coord;
    }

    public int getCount() {

        return count;
    }

    public void setCount(int count) {

        this.count = count;
    }
}
