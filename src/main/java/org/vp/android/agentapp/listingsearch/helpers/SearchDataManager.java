/*
 * Process-wide holder for the current listing search: its result listings, the arguments that
 * produced them and a background bitmap. Callers store and read shared references through plain
 * getters and setters, so changes to a returned list or map are seen by every other reader.
 */
package org.vp.android.agentapp.listingsearch.helpers;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDataManager {
    private static final String TAG = SearchDataManager.class.getCanonicalName();
    private ArrayList<HashMap<String, Object>> listingsArray;
    private HashMap<String, Object> searchArgs;
    private Bitmap backgroundImage;
    private static SearchDataManager ourInstance = new SearchDataManager();

    public static SearchDataManager getInstance() {
        return ourInstance;
    }

    private SearchDataManager() {
        // Starts as an empty list, so readers get a non-null list before any search is stored;
        // searchArgs and backgroundImage start as null.
        listingsArray = new ArrayList<>();
    }

    public ArrayList<HashMap<String, Object>> getListingsArray() {
        return listingsArray;
    }

    public void setListingsArray(ArrayList<HashMap<String, Object>> listingsArray) {
        this.listingsArray = listingsArray;
    }

    public HashMap<String, Object> getSearchArgs() {
        return this.searchArgs;
    }

    public void setSearchArgs(HashMap<String, Object> searchArgs) {
        this.searchArgs = searchArgs;
    }


    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(Bitmap backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
