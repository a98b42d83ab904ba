/*
 * Holds the data for one point drawn on a map. The point has a coordinate fixed at construction,
 * text shown with it, flags for active and viewed state, an optional bitmap and the map Marker
 * made for it. A caller builds the point, fills it through setters, and then reads it back to draw
 * or update the marker. Entries added through setListObject accumulate, while every other setter
 * overwrites its field.
 */
package org.vp.android.agentapp.listingsearch.views;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class MapPoint {

    private static final String _TAG = MapPoint.class.getCanonicalName();
    private String title;
    private String subtitle;
    private String sign;
    private String displayPrice;
    private String cd_MLS;
    private boolean isActive;
    private boolean isViewed;
    private LatLng coordinate;
    private Bitmap bitmap;
    private Marker marker;
    private HashMap<String, Object> poi;
    /**
     * Created eagerly so that setListObject and getList work without a null check; it starts
     * empty.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private boolean isPOI;

    /**
     * The coordinate has no setter, so it stays fixed for the life of the point, and moving a
     * point means building a new MapPoint. Both flags start false.
     */
    public MapPoint(LatLng coordinate) {

        this.coordinate = coordinate;
        isPOI = false;
        isViewed = false;
    }

    public void setIsViewed(boolean viewed) {

        this.isViewed = viewed;
    }

    /**
     * Appends rather than replaces: calling it with map A and then map B leaves the list as [A,
     * B].
     */
    public void setListObject(HashMap<String, Object> listObject) {

        this.list.add(listObject);
    }

    /**
     * Returns the field itself, so any addition or removal by the caller changes this point's
     * list.
     */
    public ArrayList<HashMap<String, Object>> getList() {

        return list;
    }

    public void setCD_MLS(String cd_MLS) {

        this.cd_MLS = cd_MLS;
    }

    public String getCD_MLS() {

        return cd_MLS;
    }

    public HashMap<String, Object> getPoiObject() {

        return poi;
    }

    public void setPoiObject(HashMap<String, Object> poiObject) {

        this.poi = poiObject;
    }

    public void setDisplayPrice(String displayPrice) {

        this.displayPrice = displayPrice;
    }

    public String getDisplayPrice() {

        return StringHelper.strSafe(displayPrice);
    }

    public LatLng getCoordinate() {

        return coordinate;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getTitle() {

        return StringHelper.strSafe(title);
    }

    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    public String getSubtitle() {

        return StringHelper.strSafe(subtitle);
    }

    public void setIsActive(boolean active) {

        this.isActive = active;
    }

    public boolean isActive() {

        return isActive;
    }

    public void setBitmap(Bitmap bitmap) {

        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {

        return bitmap;
    }

    public void setMarker(Marker marker) {

        this.marker = marker;
    }

    public Marker getMarker() {

        return marker;
    }

    /**
     * Unlike getTitle, getSubtitle and getDisplayPrice, this returns the stored field without
     * passing it through StringHelper.strSafe, so it is null until setSign is called.
     */
    public String getSign() {

        return sign;
    }

    public void setSign(String sign) {

        this.sign = sign;
    }

    public boolean isViewed() {

        return isViewed;
    }

}
