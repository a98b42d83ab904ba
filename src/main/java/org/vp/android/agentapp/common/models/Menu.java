/*
 * Sugar ORM record for one menu, unique by menuKey, with a default value and a display text.
 * safeSetValuesForKeysWithMap fills it from a map, and getMenuItems loads its MenuItem rows.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;
import com.orm.util.NamingHelper;

import java.util.HashMap;
import java.util.List;

import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

@Table
public class Menu extends SugarRecord {
    private Long id;
    @Ignore
    private static final String _TAG = Menu.class.getName();

    String menuDefaultValue;
    String menuDisplay;

    @Unique
    String menuKey;

    @Override
    public Long getId(){
        return id;
    }


    /**
     * Copies only the three keys present in the map; the others are left as they were.
     */
    public void safeSetValuesForKeysWithMap(HashMap<String, Object> map) {
        VPLog.d(_TAG, "--- Start safeSetValuesForKeysWithMap ---");
        if (map.containsKey("menuDefaultValue")) {
            menuDefaultValue = HashMapHelper.getString(map, "menuDefaultValue");
        }
        if (map.containsKey("menuDisplay")) {
            menuDisplay= HashMapHelper.getString(map, "menuDisplay");
        }
        if (map.containsKey("menuKey")) {
            menuKey = HashMapHelper.getString(map, "menuKey");
        }

    }


    public String getMenuDisplay(){
        return menuDisplay;
    }
    // Relationships
    public List<MenuItem> getMenuItems(){
        VPLog.d(_TAG, "--- Start getMenuItems ---");
        // Finds MenuItem rows whose menuId column, named by Sugar's SQL naming rule, equals this
        // record's id; a null id becomes the text "null" in the query.
        return MenuItem.find(MenuItem.class, NamingHelper.toSQLNameDefault("menuId") + " = ?", String.valueOf(this.id));
    }

}
