/*
 * Sugar ORM record holding one activity's menu settings, kept unique by activityName.
 * safeSetValuesForKeysWithMap copies five string columns from a map, and the getters read three of
 * them back.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;

import java.util.HashMap;

import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

@Table
public class ActivityConfig extends SugarRecord {
    private Long id;
    @Ignore
    private static final String _TAG = ActivityConfig.class.getName();

    @Unique
    String activityName;

    String globalMenu;
    String lastUpdated;
    String moreMenu;
    String toolbarMenu;

    /**
     * Copies only keys present in the map, so absent keys leave existing values alone; each
     * present key goes through HashMapHelper.getString and its result is stored.
     */
    public void safeSetValuesForKeysWithMap(HashMap<String, Object> map) {
        VPLog.d(_TAG, "--- Start safeSetValuesForKeysWithMap ---");
        if (map.containsKey("activityName")) {
            activityName = HashMapHelper.getString(map, "activityName");
        }
        if (map.containsKey("globalMenu")) {
            globalMenu = HashMapHelper.getString(map, "globalMenu");
        }
        if (map.containsKey("moreMenu")) {
            moreMenu = HashMapHelper.getString(map, "moreMenu");
        }
        if (map.containsKey("toolbarMenu")) {
            toolbarMenu = HashMapHelper.getString(map, "toolbarMenu");
        }
        if (map.containsKey("lastUpdated")) {
            lastUpdated = HashMapHelper.getString(map, "lastUpdated");
        }
    }

    public String getToolbarMenu() {
        return toolbarMenu;
    }

    public String getGlobalMenu() {
        return globalMenu;
    }

    public String getActivityName() {
        return activityName;
    }
}
