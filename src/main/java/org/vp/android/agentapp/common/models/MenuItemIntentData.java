package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * One intentData entry of a configured menu item, linked to the saved MenuItem by menuItemId.
 * VPMenuManager adds each as a string extra to the Intent the item starts.
 */
@Table
public class MenuItemIntentData extends SugarRecord {

    private Long id;

    Long menuItemId;
    String key;
    String value;

    public MenuItemIntentData() {

    }

    public MenuItemIntentData(String key, String value, long menuItemId) {
        this.key = key;
        this.value = value;
        this.menuItemId = menuItemId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
