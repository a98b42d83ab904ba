// Stand-in for Google Maps for Android (com.google.android.gms.maps), which needs Google Play
// services at run time. Written from this app's calls only: a plain map that keeps what is added.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final Marker.Owner owner;
    private List<LatLng> points;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    public Polygon(PolygonOptions options, Marker.Owner owner) {
        this.owner = owner;
        points = new ArrayList<>(options.getPoints());
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        fillColor = options.getFillColor();
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); owner.onChanged(); }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getFillColor() { return fillColor; }
    public void remove() { owner.onRemoved(this); }
}
