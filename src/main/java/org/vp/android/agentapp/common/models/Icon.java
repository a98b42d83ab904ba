/*
 * Sugar ORM record for one named icon: four image URLs, a unique iconName, a retrieval flag and a
 * last-updated stamp. safeSetValuesForKeysWithMap fills fields from a map, while setIsRetrieved
 * and setLastUpdated let other code change the flag and the stamp directly.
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
public class Icon extends SugarRecord {
    private Long id;
    @Ignore
    private static final String _TAG = Icon.class.getName();

    String iconIpadRetinaURL;
    String iconIpadURL;
    String iconIphoneRetinaURL;
    String iconIphoneURL;

    /**
     * Unique column, so two rows cannot share an icon name.
     */
    @Unique
    String iconName;

    /**
     * Starts false on a new object; only setIsRetrieved or an isRetrieved key in the map changes
     * it.
     */
    Boolean isRetrieved = false;
    String lastUpdated;

    @Override
    public Long getId(){
        return id;
    }

    public String getIconIpadRetinaURL() {
        return iconIpadRetinaURL;
    }

    public String getIconIphoneRetinaURL() {
        return iconIphoneRetinaURL;
    }

    public String getIconName(){
        return iconName;
    }

    /**
     * Takes a primitive boolean, so this path always stores true or false.
     */
    public void setIsRetrieved(boolean c){
        isRetrieved = c;
    }

    public void setLastUpdated(String t){
        lastUpdated = t;
    }

    /**
     * Only keys present in the map are copied; isRetrieved goes through HashMapHelper.getBoolean
     * and every other key through getString.
     */
    public void safeSetValuesForKeysWithMap(HashMap<String, Object> map) {
        VPLog.d(_TAG, "--- Start safeSetValuesForKeysWithMap ---");
        if (map.containsKey("iconIpadRetinaURL")) {
            iconIpadRetinaURL = HashMapHelper.getString(map, "iconIpadRetinaURL");
        }
        if (map.containsKey("iconIpadURL")) {
            iconIpadURL = HashMapHelper.getString(map, "iconIpadURL");
        }
        if (map.containsKey("iconIphoneRetinaURL")) {
            iconIphoneRetinaURL = HashMapHelper.getString(map, "iconIphoneRetinaURL");
        }
        if (map.containsKey("iconIphoneURL")) {
            iconIphoneURL = HashMapHelper.getString(map, "iconIphoneURL");
        }
        if (map.containsKey("iconName")) {
            iconName = HashMapHelper.getString(map, "iconName");
        }
        if (map.containsKey("isRetrieved")) {
            isRetrieved = HashMapHelper.getBoolean(map, "isRetrieved");
        }
        if (map.containsKey("lastUpdated")) {
            lastUpdated = HashMapHelper.getString(map, "lastUpdated");
        }
    }
}
