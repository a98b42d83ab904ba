package org.vp.android.agentapp.common.datamanagers;

import java.util.HashMap;

/**
 * Process-wide holder that passes the parameters map from newInstance to the fragment's onCreate;
 * a later set overwrites an unread one.
 */
public class VPGenericTableViewFragmentDataManager {
    private static final VPGenericTableViewFragmentDataManager ourInstance = new VPGenericTableViewFragmentDataManager();
    private HashMap<String, Object> parameters;

    public static VPGenericTableViewFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPGenericTableViewFragmentDataManager() {
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void clear() {
        parameters = null;
    }
}
