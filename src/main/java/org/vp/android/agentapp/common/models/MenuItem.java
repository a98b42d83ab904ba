/*
 * Holds one menu entry as a Sugar ORM record, with its display text, icons, tap and long-tap
 * actions, and the activity to open. safeSetValuesForKeysWithMap fills these attributes from a
 * parsed map, and setMenuId links the entry to its menu. The getters then expose the values to
 * callers. The Boolean getters unbox their fields, so they need the matching key to have been
 * loaded first.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.HashMap;

import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

@Table
public class MenuItem extends SugarRecord {

    @Ignore
    private static final String _TAG = MenuItem.class.getName();

    private Long id;

    /**
     * safeSetValuesForKeysWithMap does not fill this field; it is set only through setMenuId.
     */
    Long menuId;

    // attributes
    String iconName;
    String iconNameOn;
    Boolean isEmptySpace;
    Boolean isLabel;
    String lastUpdated;
    String longTapAction;
    String longTapLogAction;
    String menuDisplay;
    String menuValue;
    String tapAction;
    String tapLogAction;
    String viewControllerName;
    String viewControllerIpadName;
    Boolean viewControllerPopsToRootFirst;

    @Override
    public Long getId() {
        return id;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    /**
     * Unboxes the Boolean field, so it throws NullPointerException if no loaded map supplied
     * isEmptySpace. The same holds for getIsLabel with isLabel and for getActivityPopsToRootFirst
     * with viewControllerPopsToRootFirst.
     */
    public boolean getIsEmptySpace() {
        return isEmptySpace;
    }

    public boolean getIsLabel() {
        return isLabel;
    }

    public String getIconName() {
        return iconName;
    }

    public String getMenuDisplay() {
        return menuDisplay;
    }

    public String getIconNameOn() {
        return iconNameOn;
    }

    public String getTapAction() {
        return tapAction;
    }

    public String getLongTapAction() {
        return longTapAction;
    }

    /**
     * The activity getters return the viewController fields exactly as they came from the map. No
     * lookup or mapping to a class happens here.
     */
    public String getActivityName() {
        return viewControllerName;
    }

    public String getActivityTabletName() {
        return viewControllerIpadName;
    }

    public boolean getActivityPopsToRootFirst() {
        return viewControllerPopsToRootFirst;
    }

    /**
     * Copies only the keys present in the map, so a partial map updates just those fields and
     * leaves the rest as they were. For example, a map holding only tapAction changes tapAction
     * alone. Boolean fields are read with HashMapHelper.getBoolean and the others with getString.
     * A null map throws on the first containsKey.
     */
    public void safeSetValuesForKeysWithMap(HashMap<String, Object> map) {
        VPLog.d(_TAG,"--- Start safeSetValuesForKeysWithMap ---");

        if (map.containsKey("iconName")) {
            iconName = HashMapHelper.getString(map,"iconName");
        }
        if (map.containsKey("iconNameOn")) {
            iconNameOn = HashMapHelper.getString(map,"iconNameOn");
        }
        if (map.containsKey("isEmptySpace")) {
            isEmptySpace = HashMapHelper.getBoolean(map,"isEmptySpace");
        }
        if (map.containsKey("isLabel")) {
            isLabel = HashMapHelper.getBoolean(map,"isLabel");
        }
        if (map.containsKey("lastUpdated")) {
            lastUpdated = HashMapHelper.getString(map,"lastUpdated");
        }
        if (map.containsKey("longTapAction")) {
            longTapAction = HashMapHelper.getString(map,"longTapAction");
        }
        if (map.containsKey("longTapLogAction")) {
            longTapLogAction = HashMapHelper.getString(map,"longTapLogAction");
        }
        if (map.containsKey("menuDisplay")) {
            menuDisplay = HashMapHelper.getString(map,"menuDisplay");
        }
        if (map.containsKey("menuValue")) {
            menuValue = HashMapHelper.getString(map,"menuValue");
        }
        if (map.containsKey("tapAction")) {
            tapAction = HashMapHelper.getString(map,"tapAction");
        }
        if (map.containsKey("tapLogAction")) {
            tapLogAction = HashMapHelper.getString(map,"tapLogAction");
        }
        if (map.containsKey("viewControllerName")) {
            viewControllerName = HashMapHelper.getString(map,"viewControllerName");
        }
        if (map.containsKey("viewControllerIpadName")) {
            viewControllerIpadName = HashMapHelper.getString(map,"viewControllerIpadName");
        }
        if (map.containsKey("viewControllerPopsToRootFirst")) {
            viewControllerPopsToRootFirst = HashMapHelper.getBoolean(map,"viewControllerPopsToRootFirst");
        }
    }
}
