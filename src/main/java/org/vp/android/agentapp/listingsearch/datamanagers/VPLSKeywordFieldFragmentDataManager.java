/*
 * Keeps a single criteria menu item in an eagerly created instance reachable through getInstance,
 * so one caller can set the item and another can read it. getCriteriaMenuItem returns null until
 * the item is set and again after clear.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;

public class VPLSKeywordFieldFragmentDataManager {

    //region Property Declarations
    private static final VPLSKeywordFieldFragmentDataManager ourInstance = new VPLSKeywordFieldFragmentDataManager();
    private VPCriteriaMenuItem criteriaMenuItem;
    //endregion
    public static VPLSKeywordFieldFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPLSKeywordFieldFragmentDataManager() { }

    //region Property Accessors
    public VPCriteriaMenuItem getCriteriaMenuItem() {
        return criteriaMenuItem;
    }

    public void setCriteriaMenuItem(VPCriteriaMenuItem criteriaMenuItem) {
        this.criteriaMenuItem = criteriaMenuItem;
    }

    public void clear() {
        this.criteriaMenuItem = null;
    }

    //endregion
}
