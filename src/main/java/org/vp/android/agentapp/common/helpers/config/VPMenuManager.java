/*
 * Shows a stored menu as a list dialog and turns a tapped entry into a confirmed logout, a
 * reflective call on the current activity, and/or a launch of the shared host activity. The menu
 * is fetched by name through VPAppManager. A chosen item's activity name is resolved to an
 * ActivityConfig (using the tablet name when one is set), and the item's stored intent data rows
 * are added to the launch intent as extras. The last menu name shown is the only state kept, and
 * serialize/deserialize carry it as a JSON "menuName" field.
 */
package org.vp.android.agentapp.common.helpers.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.orm.util.NamingHelper;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPDefaultActivity;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.common.models.ActivityConfig;
import org.vp.android.agentapp.common.models.Menu;
import org.vp.android.agentapp.common.models.MenuItem;
import org.vp.android.agentapp.common.models.MenuItemIntentData;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Menu Manager Class
 */
public class VPMenuManager implements Serializable, SerializableInstanceStateItem {

    private static final String _TAG = VPMenuManager.class.getCanonicalName();

    /**
     * Set by manageMenuWithName and round-tripped through serialize and deserialize.
     */
    private String menuName;

    /**
     * Create Menu
     * @param activity The calling Activity
     * @param menuName Menu to create
     */
    public void manageMenuWithName(final VPUniversalActivity activity, String menuName) {
        VPLog.d(_TAG, "--- Start manageMenuWithName ---");
        this.menuName = menuName;

        Menu menuObj = VPAppManager.getInstance().getMenuByName(menuName);

        if (menuObj != null) {
            final List<MenuItem> menuItems = menuObj.getMenuItems();
            // When there are six or more items, the sixth (index 5) is dropped if its display text
            // is "Documents", so items A to E, Documents, F become A to E, F. The removal happens
            // before menuList is built, which keeps the dialog rows aligned with menuItems.
            if (menuItems.size() > 5) {
                if (menuItems.get(5).getMenuDisplay().toString().equals("Documents")) {
                    menuItems.remove(5);
                }
            }

            // Labels are added in item order, so a dialog row index maps straight to
            // menuItems.get(index) in the click handler.
            ArrayList<String> menuList = new ArrayList<>();
            for (MenuItem menuItem: menuItems) {
                menuList.add(menuItem.getMenuDisplay());
            }

            DialogHelper.showAlert(activity, new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, menuList), menuObj.getMenuDisplay(), null,
                    null,
                    "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int index) {
                            menuItemSelected(activity, menuItems.get(index));
                        }
                    }, null);
        } else {
            VPLog.w(_TAG, "menu is null");
        }
    }

    /**
     * Handle the selection of a menu item
     * @param activity Current Activity
     * @param menuItem Selected menu item
     */
    private void menuItemSelected(final VPUniversalActivity activity, final MenuItem menuItem) {
        VPLog.d(_TAG, "--- Start menuItemSelected ---");

        // A "logOut" tap action first asks for confirmation, and only the positive button goes on
        // to the launch step. No reflective method call is made for this action.
        if (menuItem.getTapAction() != null && menuItem.getTapAction().equals("logOut")) {
            DialogHelper.showAlert(activity, "Logout", "Are you sure you want to logout?",
                    "OK", null, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel does nothing.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        checkAndLaunchActivityWithMenuItem(activity, menuItem);
                    }
                }
            });
        } else {
            if (menuItem.getTapAction() != null) {
                String selectorName = menuItem.getTapAction();
                try {
                    // A trailing colon is stripped, so "refresh:" becomes "refresh". A public
                    // no-argument method with that name is then looked up on the activity's
                    // runtime class and invoked. Failures to find or call it are only logged.
                    selectorName = selectorName.replaceAll(":$", "");
                    activity.getClass().getMethod(selectorName).invoke(activity);
                } catch (NoSuchMethodException e) {
                    VPLog.w(_TAG, "Method " + selectorName + " not found in class " + activity.getClass().getName() + ": " + e.toString());
                } catch (IllegalAccessException e) {
                    VPLog.w(_TAG, "Method " + selectorName + " in class " + activity.getClass().getName() + ": " + e.toString());
                } catch (IllegalArgumentException e) {
                    VPLog.w(_TAG, "Method " + selectorName + " in class " + activity.getClass().getName() + ": " + e.toString());
                } catch (InvocationTargetException e) {
                    VPLog.w(_TAG, "Method " + selectorName + " in class " + activity.getClass().getName() + ": " + e.toString());
                }
            }

            // Runs whether or not the reflective call succeeded, so one item can both run a method
            // and open an activity.
            checkAndLaunchActivityWithMenuItem(activity, menuItem);
        }
    }

    /**
     * Launch the Activity configured for the selected menu item
     * @param activity Current Activity
     * @param menuItem Selected menu item
     */
    private void checkAndLaunchActivityWithMenuItem(VPUniversalActivity activity, MenuItem menuItem) {
        // Items without an activity name launch nothing.
        if (menuItem.getActivityName() != null) {
            String menuItemActivityName = menuItem.getActivityName();

            // On tablets, a non-empty tablet activity name replaces the phone name before the
            // config lookup.
            if (activity.getResources().getBoolean(R.bool.is_tablet) && StringHelper.isStringValid(menuItem.getActivityTabletName())) {
                menuItemActivityName = menuItem.getActivityTabletName();
            }

            ActivityConfig activityConfig = VPAppManager.getInstance().getActivityByName(menuItemActivityName);

            if (activityConfig != null) {
                // Each launch goes through VPDefaultActivity, with the target passed in the
                // "NEXT_CONTROLLER" extra. The current activity is finished right after starting
                // it.
                Intent menuIntent = new Intent(activity, VPDefaultActivity.class);

                // CLEAR_TOP is set only for items flagged to pop to the root first.
                if (menuItem.getActivityPopsToRootFirst()) {
                    menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                menuIntent.putExtra("NEXT_CONTROLLER", activityConfig.getActivityName());

                String whereClause = NamingHelper.toSQLNameDefault("menuItemId") + " = ?";
                // Intent data rows are matched on the menu item's database id passed as a string.
                // Each key/value pair becomes a string extra, so a later row replaces an earlier
                // one with the same key.
                List<MenuItemIntentData> intentData = MenuItemIntentData.find(MenuItemIntentData.class, whereClause, String.valueOf(menuItem.getId()));

                if (intentData.size() > 0) {
                    for (MenuItemIntentData intent: intentData) {
                        menuIntent.putExtra(intent.getKey(), intent.getValue());
                    }
                }

                activity.startActivity(menuIntent);
                activity.finish();
            } else {
                VPLog.d(_TAG, "activityConfig is null");
                // When no config is stored, only the documents activity name still launches, using
                // the same intent setup as above. Any other unknown name is ignored without
                // opening anything.
                if (Objects.equals(menuItemActivityName, "org.vp.android.agentapp.documentmanagement.DocumentsActivity")) {
                    Intent menuIntent = new Intent(activity, VPDefaultActivity.class);

                    if (menuItem.getActivityPopsToRootFirst()) {
                        menuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }

                    menuIntent.putExtra("NEXT_CONTROLLER", "org.vp.android.agentapp.documentmanagement.DocumentsActivity");

                    String whereClause = NamingHelper.toSQLNameDefault("menuItemId") + " = ?";
                    List<MenuItemIntentData> intentData = MenuItemIntentData.find(MenuItemIntentData.class, whereClause, String.valueOf(menuItem.getId()));

                    if (intentData.size() > 0) {
                        for (MenuItemIntentData intent: intentData) {
                            menuIntent.putExtra(intent.getKey(), intent.getValue());
                        }
                    }

                    activity.startActivity(menuIntent);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public JSONObject serialize() {
        JSONObject ret = new JSONObject();

        try {
            // With a null menuName, JSONObject.put leaves the key out. deserialize then takes its
            // JSONException path and keeps the field's current value.
            ret.put("menuName", this.menuName);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        return ret;
    }

    @Override
    public void deserialize(JSONObject jsonObject) {
        try {
            // getString throws on a missing key; the exception is logged and menuName stays
            // unchanged.
            this.menuName = jsonObject.getString("menuName");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
    }
}
