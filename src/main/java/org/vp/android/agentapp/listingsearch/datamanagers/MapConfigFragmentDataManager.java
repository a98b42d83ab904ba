/*
 * Holds a criteria menu, map options and a stats header holder in one eagerly created instance
 * reachable through getInstance, so any caller can set them and others can read them back. Each
 * setter stores the reference as given. Each getter returns null until its value is set.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import org.vp.android.agentapp.common.helpers.MapOptions;
import org.vp.android.agentapp.common.helpers.VPCriteriaMenu;
import org.vp.android.agentapp.listingsearch.models.VPStatsHeaderHolder;

public class MapConfigFragmentDataManager {

    //region Property Declarations
    private static final MapConfigFragmentDataManager ourInstance = new MapConfigFragmentDataManager();
    private VPCriteriaMenu criteriaMenu;
    private MapOptions mapOptions;
    private VPStatsHeaderHolder statsHeaderHolder;
    //endregion
    public static MapConfigFragmentDataManager getInstance() {
        return ourInstance;
    }

    private MapConfigFragmentDataManager() { }

    //region Property Accessors
    public VPCriteriaMenu getCriteriaMenu() {
        return criteriaMenu;
    }

    public void setCriteriaMenu(VPCriteriaMenu criteriaMenu) {
        this.criteriaMenu = criteriaMenu;
    }

    public MapOptions getMapOptions() {
        return mapOptions;
    }

    public void setMapOptions(MapOptions mapOptions) {
        this.mapOptions = mapOptions;
    }

    public VPStatsHeaderHolder getStatsHeaderHolder() {
        return statsHeaderHolder;
    }

    public void setStatsHeaderHolder(VPStatsHeaderHolder statsHeaderHolder) {
        this.statsHeaderHolder = statsHeaderHolder;
    }

    /**
     * Resets all three values together, so after this call every getter returns null until it is
     * set again.
     */
    public void clear() {
        this.criteriaMenu = null;
        this.mapOptions = null;
        this.statsHeaderHolder = null;
    }

    //endregion
}
