package org.vp.android.agentapp.common.helpers;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Map Options
 */
public class MapOptions implements Serializable, SerializableInstanceStateItem {

    private static final String _TAG = MapOptions.class.getName();

    // Map type
    private int mapType;

    // POI types array
    private ArrayList<String> poiTypes = new ArrayList<>();


    /**
     * Set the map type
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Get the map type
     */
    public int getMapType() {
        return mapType;
    }


    /**
     * Return the count of selected poi types
     * @return
     */
    public int getPoiTypesCount () {
        return poiTypes.size();
    }


    /**
     * Add a poi type
     * @param type
     */
    public void addPoiType (String type) {
        // Duplicates are allowed, and removePoiType then removes only the first occurrence.
        poiTypes.add(type);
    }


    /**
     * Remove a poi type
     * @param type
     */
    public void removePoiType (String type) {
        poiTypes.remove(type);
    }


    /**
     * Clear the poi types array
     */
    public void clearPoiTypes() {
        poiTypes.clear();
    }


    /**
     * Check if a poi type is selected
     * @param poiType
     * @return boolean
     */
    public boolean poiTypesContains (String poiType) {
        return poiTypes.contains(poiType);
    }


    /**
     * Return the ArrayList of poi types
     * @return ArrayList<String>
     */
    public ArrayList<String> getPoiTypes () {
        // Returns the live list, so changes made through it change these options.
        return poiTypes;
    }



	/**
	 * Serialize the fetched results
	 * @return JSONObject
	 *
	 * {
	     "mapType":1,
	     "poiTypes": ["park", "restaurant",...]
	   }
	 */
	@Override
	public JSONObject serialize () {
		JSONObject json = new JSONObject();

        // Each field has its own try, so a failure on one does not drop the other.
        try {
            json.put("mapType", mapType);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            JSONArray jsonPoiTypes = new JSONArray();
            for (String poiType : poiTypes) {
                jsonPoiTypes.put(poiType);
            }
            json.put("poiTypes", jsonPoiTypes);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

		return json;
	}


	/**
	 * Deserialize the stored results
	 * @return void
	 */
	@Override
	public void deserialize (JSONObject json) {
        // If mapType is missing or not a number, the previous value is kept.
        try {
            mapType = json.getInt("mapType");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            // The list is emptied before reading, so a missing poiTypes leaves no types rather
            // than the old ones. A bad element keeps the types read before it.
            if (poiTypes != null) {
                poiTypes.clear();
            } else {
                poiTypes = new ArrayList<String>();
            }
            JSONArray jsonPoiTypes = json.getJSONArray("poiTypes");
            for (int i = 0; i < jsonPoiTypes.length(); i++) {
                String value = jsonPoiTypes.getString(i);
                poiTypes.add(value);
            }
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
	}

}
