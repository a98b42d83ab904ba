package org.vp.android.agentapp.common.helpers.config;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import com.orm.util.NamingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPNotificationHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentAppDownloadRequestClient;
import org.vp.android.agentapp.common.models.ActivityConfig;
import org.vp.android.agentapp.common.models.Config;
import org.vp.android.agentapp.common.models.Icon;
import org.vp.android.agentapp.common.models.KeywordText;
import org.vp.android.agentapp.common.models.Menu;
import org.vp.android.agentapp.common.models.MenuItem;
import org.vp.android.agentapp.common.models.MenuItemIntentData;
import org.vp.android.agentapp.common.models.RecentSearch;
import org.vp.android.agentapp.common.models.SessionData;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.TokenHelper;
import org.vp.android.agentapp.dataModule.utils.VPAgentAppConstants;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Process-wide holder of the stored Config, session rows, notification helper and in-memory state
 * such as last location, the logout flag, and the search, contact and site values. Config and the
 * alert and reload flags are static, so every caller of getInstance shares them.
 */
public class VPAppManager {

    private static final String _TAG = VPAppManager.class.getCanonicalName();

    /**
     * Creates the instance on first call and runs init, which loads or creates the stored Config.
     */
    public static VPAppManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new VPAppManager();
            VPAppManager.init();
        }
        return ourInstance;
    }

    private static VPAppManager ourInstance;
    private static VPNotificationHelper notificationHelper;
    private static Config config;

    private static boolean alertShowing = false;
    private static boolean isReloadingConfig = false;

    private Double lastKnownLatitude;
    private Double lastKnownLongitude;
    private boolean isLoggedOut;
    private boolean isNotificationPromptVisible;
    private String upgradeURL;
    private String site;
    private String cdSearchID;
    private String cdContact;

    private VPAppManager() {
    }

    private static void init() {
        VPAppManager.alertShowing = false;
        VPAppManager.isReloadingConfig = false;
        VPAppManager.config = VPAppManager.config();
        notificationHelper = new VPNotificationHelper();
    }

    /**
     * Get the configuration
     *
     * @return The configuration object
     */
    private static Config config() {
        VPLog.d(_TAG, "--- Start config ---");
        List<Config> allConfig = Config.listAll(Config.class);
        // The first stored Config row is used. If none exists, an empty one is saved and returned,
        // so getConfig is non-null after getInstance.
        if (allConfig != null && allConfig.size() > 0) {
            return allConfig.get(0);
        } else {
            Config config = new Config();
            config.save();
            return config;
        }
    }

    public Config getConfig() {
        return VPAppManager.config;
    }

    public Contact getUserContactRecord() {
        VPLog.d(_TAG, "--- Start getUserContactRecord ---");
        HashMap<String, String> session = getSession();

        // Builds the user's contact from the session map. The sort name is reset to empty on every
        // call.
        Contact contact = new Contact(session);
        contact.sortName("");
        contact.userContactRecord(true);

        return contact;
    }

    /**
     * Get the current latitude
     * @return
     */
    public Double getLastKnownLatitude() {
        return this.lastKnownLatitude;
    }

    /**
     * Set the current latitude
     * @param latitude
     */
    public void setLastKnownLatitude(Double latitude) {
        this.lastKnownLatitude = latitude;
    }

    /**
     * Get the current longitude
     * @return
     */
    public Double getLastKnownLongitude() {
        return this.lastKnownLongitude;
    }

    /**
     * Set the current longitude
     * @param longitude
     */
    public void setLastKnownLongitude(Double longitude) {
        this.lastKnownLongitude = longitude;
    }

    /**
     * Check if notification options prompt is visible
     * @return
     */
    public boolean isNotificationPromptVisible() {
        return isNotificationPromptVisible;
    }

    /**
     * Set if notification options prompt is visible
     * @param notificationPromptVisible
     */
    public void setIsNotificationPromptVisible(boolean notificationPromptVisible) {
        this.isNotificationPromptVisible = notificationPromptVisible;
    }

    /**
     * Get the current Notification Helper class
     * @return
     */
    public VPNotificationHelper getNotificationHelper() {
        return notificationHelper;
    }

    /**
     * Get the current session
     * @return
     */
    public HashMap<String, String> getSession() {
        VPLog.d(_TAG, "--- Start getSession ---");
        HashMap<String, String> session = new HashMap<>();

        // Each SessionData row becomes one map entry. If two rows share a key, the row listed
        // later wins.
        List<SessionData> rows = SessionData.listAll(SessionData.class);
        for (SessionData i: rows) {
            session.put(i.getKey(), i.getValue());
        }

        return session;
    }

    /**
     * Set if the user has logged out
     * @param logoutStatus
     */
    public void setIsLoggedOut(boolean logoutStatus) {
        this.isLoggedOut = logoutStatus;
    }

    /**
     * Check if user has logged out
     * @return
     */
    public boolean getIsLoggedOut () {
        return this.isLoggedOut;
    }

    /**
     * Get the current search id
     * @return
     */
    public String cdSearchID() {
        return this.cdSearchID;
    }

    /**
     * Set current search id
     * @param id
     */
    public void setCdSearchID(String id) {
        this.cdSearchID = id;
    }

    /**
     * Get the contact id
     * @return
     */
    public String cdContact() {
        return this.cdContact;
    }

    /**
     * Get the site
     * @return
     */
    public String site() {
        return this.site;
    }

    /**
     * Set site
     * @param site
     */
    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Set contact id
     * @param id
     */
    public void setCdContact(String id) {
        this.cdContact = id;
    }

    /**
     * Retrieve the array of recent searches
     * @return Array of recent searches
     */
    public ArrayList<RecentSearch> getRecentSearches() {
        // Newest first, ordered by the stored date column.
        List<RecentSearch> recentSearches = RecentSearch.listAll(RecentSearch.class, NamingHelper.toSQLNameDefault("date") + " desc");
        return new ArrayList<>(recentSearches);
    }

    /**
     * Configure the base global activity
     * @param vpToolbarAccent
     */
    public void doGlobalConfiguration(View vpToolbarAccent) {
        VPLog.d(_TAG, "--- Start doGlobalConfiguration ---");

        if (vpToolbarAccent != null) {
            // An accent color that cannot be parsed falls back to black.
            int acp = ColorHelper.parseColor(config.getAccentColor(), Color.BLACK);
            vpToolbarAccent.setBackgroundColor(acp);
        } else {
            VPLog.w(_TAG, "vpToolbarAccent is null");
        }
    }

    /**
     * Handle defined error responses from server
     * @param ctx Calling Activity
     * @param response Response object
     * @param statusCode HTTP status code
     * @return
     */
    public boolean handleErrorCondition(final Context ctx, HashMap<String, Object> response, int statusCode) {
        VPLog.d(_TAG, "--- Start handleErrorCondition ---");

        // Returns true only for 406 and 407. Every other code, known or not, returns false.
        switch (statusCode) {
            case VPAgentAppConstants.kVPErrorCodeSiteRequired: // Site invalid
                doSiteInvalid(ctx);

                return false;
            case VPAgentAppConstants.kVPErrorCodeTokenInvalid: // Token invalid, wipe the stored credentials

                doTokenInvalidate(ctx);

                return false;
            case VPAgentAppConstants.kVPErrorCodeConfigOutOfDate: // Reload configuration from the server
                // Skips a nested 406 while a reload is running. The flag covers only the call
                // itself, so anything loadConfigFromServer completes later runs outside this
                // guard.
                if (!isReloadingConfig) {
                    isReloadingConfig = true;
                    loadConfigFromServer(ctx, HashMapHelper.getHashMap(response, "Config"), ctx.getResources().getBoolean(R.bool.is_tablet));
                    isReloadingConfig = false;
                } else {
                    VPLog.d(_TAG, "SKIPPING BECAUSE RELOAD IS ALREADY IN PROGRESS!");
                }

                return true;
            case VPAgentAppConstants.kVPMessageForUser: // Show server message
                DialogHelper.showAlert(ctx, HashMapHelper.getString(response, "M"), null);
                return true;
            case VPAgentAppConstants.kVPAppOutOfDate: // Force upgrade
                // The link is stored before the alertShowing check. If a dialog is already open,
                // its button opens the most recently received link.
                upgradeURL = HashMapHelper.getString(response, "L");

                // alertShowing is shared by 408 and 409, so at most one upgrade dialog is shown at
                // a time. Only the click listener clears it.
                if (!alertShowing) {
                    alertShowing = true;
                    DialogHelper.showAlert(ctx, "Upgrade Required",HashMapHelper.getString(response, "M"), false, "Upgrade", null, null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int buttonTag) {
                            if (buttonTag == DialogInterface.BUTTON_POSITIVE) {
                                ShareHelper.createBrowserChooser(ctx, upgradeURL);
                            }

                            alertShowing = false;
                        }
                    });
                }

                return false;
            case VPAgentAppConstants.kVPAppOutOfDateSomeTimeLeft: // Available upgrade
                // Same flow as 408, but this dialog also offers "Not now".
                upgradeURL = HashMapHelper.getString(response, "L");

                if (!alertShowing) {
                    alertShowing = true;
                    DialogHelper.showAlert(ctx, "Update Available", HashMapHelper.getString(response, "M"), "Upgrade", null, "Not now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int buttonTag) {
                            if (buttonTag == DialogInterface.BUTTON_POSITIVE) {
                                ShareHelper.createBrowserChooser(ctx, upgradeURL);
                            }

                            alertShowing = false;
                        }
                    });
                }

                return false;
            default:
                VPLog.d(_TAG, "Unspecified server side error return code " + statusCode);
        }

        return false;
    }

    /**
     * Display alert if the site is invalid
     * @param ctx Calling Activity
     */
    private void doSiteInvalid(Context ctx) {
        VPLog.d(_TAG, "--- Start doSiteInvalid ---");

        DialogHelper.showAlert(ctx, "Server Error", "Contact your administrator", null, null, null);
    }

    /**
     * Delete the stored credentials if the user has not logged out and pop to the root Activity
     * @param ctx Calling Activity
     */
    private void doTokenInvalidate(Context ctx) {
        VPLog.d(_TAG, "--- Start doTokenInvalidate ---");
        HashMap hm = TokenHelper.load(ctx, "VPAgentApplication", "USER_CREDS");
        // auto-delete the stored credentials only if the user has not logged out
        if (isLoggedOut == false && hm != null) {
            TokenHelper.delete(ctx, "VPAgentApplication", "USER_CREDS");
        }

        isLoggedOut = true;

        // Popping to root needs a VPUniversalActivity; any other Context is only logged.
        try {
            ((VPUniversalActivity) ctx).popToRootActivity();
        } catch (ClassCastException e) {
            VPLog.e(_TAG, "Could not pop to default Activity, ctx " + ctx.getClass().getName() + " is not an instance of VPUniversalActivity: " + e.toString());
        }
    }

    /**
     * Handle a configuration update from the server
     * @param ctx Calling Activity
     * @param config New configuration dictionary
     * @param isTablet Determine if device is a tablet
     */
    public void loadConfigFromServer(final Context ctx, HashMap<String, Object> config, boolean isTablet) {
        VPLog.d(_TAG, "--- Start loadConfigFromServer ---");

        // Order matters here. Icons, activities and menus are replaced in the store before the
        // download query below, so that query sees only the icons just written. Globals are
        // applied after the downloads are started, and the app version is set last, just before
        // saving.
        HashMap<String, Object> globals = HashMapHelper.getHashMap(config, "Globals");
        HashMap<String, Object> icons = HashMapHelper.getHashMap(config, "Icons");
        HashMap<String, Object> activityConfigs = HashMapHelper.getHashMap(config, "Activities");
        HashMap<String, Object> menus = HashMapHelper.getHashMap(config, "Menus");

        // iconsUpdateWithDictionary:icons
        doIconsUpdateWithMap(icons);

        // activitiesUpdateWithDictionary:activityConfigs
        doActivitiesUpdateWithMap(activityConfigs);

        // menusUpdateWithDictionary:menus
        doMenusUpdateWithMap(menus);

        // Booleans are stored as integers, so "0" selects icons not yet retrieved.
        String queryString = NamingHelper.toSQLNameDefault("isRetrieved") + " = ?";
        String[] queryParams = new String[1];
        queryParams[0] = "0";
        List<Icon> icons1 = Icon.find(Icon.class, queryString, queryParams);

        getIconsWithList(ctx, icons1, isTablet, null);

        VPAppManager.config.safeSetValuesForKeysWithMap(globals);

        String versionName = "";

        // If the package cannot be found, the stored app version becomes the empty string.
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            VPLog.e(_TAG, "Could not determine package info: " + e.toString());
        }

        VPAppManager.config.setAppVersion(versionName);
        VPAppManager.config.save();
    }

    /**
     * Retrieve icons from a list
     * @param ctx The calling activity
     * @param icons List of icons to check for updates
     * @param isTablet Device is a tablet
     * @param vpCallback Callback handler
     */
    private void getIconsWithList(Context ctx, final List<Icon> icons, boolean isTablet, final VPCallback vpCallback) {
        // Downloads one file per icon, using the tablet or phone URL, saved under the icon name.
        // The result map is read back by that same name.
        VPLog.d(_TAG, "--- Start getIconsWithList ---");

        ArrayList<HashMap<String, String>> urls = new ArrayList<>();

        // assemble the URLs
        for (Icon icon: icons) {
            HashMap<String, String> attrs = new HashMap<>();

            if (isTablet) {
                attrs.put("URL", icon.getIconIpadRetinaURL());
            } else {
                attrs.put("URL", icon.getIconIphoneRetinaURL());
            }

            attrs.put("FILE_NAME", icon.getIconName());

            urls.add(attrs);
        }

        VPAgentAppDownloadRequestClient.getInstance().download(ctx, urls, new VPCallback() {
            @Override
            public void onPostExecute(Object returnObject) {
                HashMap resultDict = (HashMap) returnObject;

                // check for success of the update
                for (Icon icon: icons) {
                    int result = HashMapHelper.getInt(resultDict, icon.getIconName());
                    // A per-file status from 1 to 299 marks the icon as retrieved. For example,
                    // 200 gives true, while 404 or 0 gives false. The icon is saved either way.
                    if (result > 0 && result < 300) {
                        // successfully retrieved icon
                        icon.setIsRetrieved(true);
                    } else {
                        icon.setIsRetrieved(false);
                    }

                    icon.save();

                    if (vpCallback != null) {
                        vpCallback.onPostExecute(icons);
                    }
                }
            }
        });
    }

    /**
     * Update the app icons if there is new configuration
     * @param icons Dictionary received from service
     */
    private void doIconsUpdateWithMap(HashMap<String, Object> icons) {
        VPLog.d(_TAG, "--- Start doIconsUpdateWithMap ---");

        // we delete all of the icons in the parsed model, then load the model with these
        // icons then download the icons to the file system and update the
        // file availability bool for the icon
        Icon.deleteAll(Icon.class);

        // inject icons
        for (String iconKey: icons.keySet()) {
            // Every key becomes one Icon row filled from its nested map. The key is used only for
            // the lookup and is not written to the row here.
            HashMap<String, Object> icon = HashMapHelper.getHashMap(icons, iconKey);

            String whereClause = NamingHelper.toSQLNameDefault("iconName") + " = ?";
            List<Icon> iconList = Icon.find(Icon.class, whereClause, iconKey);
            Icon iconObj;

            if (iconList != null && iconList.size() > 0) {
                iconObj = iconList.get(0);
            } else {
                iconObj = new Icon();
            }

            iconObj.safeSetValuesForKeysWithMap(icon);

            iconObj.save();
        }
    }

    /**
     * Reload Activities from config
     * @param activityConfigs Dictionary of activity configs
     */
    private void doActivitiesUpdateWithMap(HashMap<String, Object> activityConfigs) {
        VPLog.d(_TAG, "--- Start doActivitiesUpdateWithMap ---");

        // inject activity configs
        ActivityConfig.deleteAll(ActivityConfig.class);

        // All activity configs were dropped first, so entries missing from the new map do not
        // survive the reload.
        for (String activityName: activityConfigs.keySet()) {
            HashMap<String, Object> activityConfig = HashMapHelper.getHashMap(activityConfigs, activityName);

            String whereClause = NamingHelper.toSQLNameDefault("activityName") + " = ?";
            List<ActivityConfig> activityList = ActivityConfig.find(ActivityConfig.class, whereClause, activityName);
            ActivityConfig activityConfigObj;

            if (activityList != null && activityList.size() > 0) {
                activityConfigObj = activityList.get(0);
            } else {
                activityConfigObj = new ActivityConfig();
            }

            activityConfigObj.safeSetValuesForKeysWithMap(activityConfig);
            activityConfigObj.save();
        }
    }

    /**
     * Update menu items directly from config
     * @param menus New menu items
     */
    private void doMenusUpdateWithMap(HashMap<String, Object> menus) {
        VPLog.d(_TAG, "--- Start doMenusUpdateWithMap ---");

        // inject menu items
        Menu.deleteAll(Menu.class);
        MenuItem.deleteAll(MenuItem.class);
        MenuItemIntentData.deleteAll(MenuItemIntentData.class);

        // Menus, their items and intent data were dropped first. Each menu's items are then linked
        // to the id returned by save.
        for (String menuName: menus.keySet()) {
            HashMap<String, Object> menu = HashMapHelper.getHashMap(menus, menuName);

            String whereClause = NamingHelper.toSQLNameDefault("menuKey") + " = ?";
            List<Menu> menuList = Menu.find(Menu.class, whereClause, menuName);
            Menu menuObj;

            if (menuList != null && menuList.size() > 0) {
                menuObj = menuList.get(0);
            } else {
                menuObj = new Menu();
            }

            menuObj.safeSetValuesForKeysWithMap(menu);
            long menuId = menuObj.save();

            // Items already linked to this menu id are removed before the new ones are inserted,
            // so a reload does not duplicate them.
            whereClause = NamingHelper.toSQLNameDefault("menuId") + " = ?";
            MenuItem.deleteAll(MenuItem.class, whereClause, String.valueOf(menuId));

            ArrayList<HashMap<String, Object>> menuItems = HashMapHelper.getArrayList(menu, "appMenuItems");
            for (HashMap<String, Object> menuItem: menuItems) {
                MenuItem menuItemObj = new MenuItem();
                menuItemObj.safeSetValuesForKeysWithMap(menuItem);
                menuItemObj.setMenuId(menuId);

                VPLog.d(_TAG, "saving menuItem " + menuItemObj.getIconName() + " for menu " + menuId);

                long menuItemId = menuItemObj.save();

                HashMap<String, Object> intentData = HashMapHelper.getHashMap(menuItem, "intentData");
                // Each intentData entry is stored as a string key/value pair linked to the saved
                // item id. VPMenuManager later adds these as Intent extras.
                for (String key: intentData.keySet()) {
                    (new MenuItemIntentData(key, HashMapHelper.getString(intentData, key), menuItemId)).save();
                }
            }
        }
    }

    /**
     * Refresh the session data
     * @param session Session dictionary
     */
    public void refreshSessionObject(HashMap<String, Object> session) {
        VPLog.d(_TAG, "--- Start refreshSessionObject ---");
        // setup my session object
        for (String key: session.keySet()) {
            String val = StringHelper.strSafe(session.get(key));

            (new SessionData(key, val)).save();
        }
    }

    /**
     * Retrieve the activity configuration by controller name
     * @param controller The Activity name
     * @return The Activity configuration
     */
    public ActivityConfig getActivityByName(String controller) {
        VPLog.d(_TAG, "--- Start getActivityByName ---");

        VPLog.d(_TAG, "searching for activity with name " + controller);

        String whereClause = NamingHelper.toSQLNameDefault("activityName") + " = ?";
        List<ActivityConfig> configs = ActivityConfig.find(ActivityConfig.class, whereClause, controller);

        // Returns the first match, or null when no config has that name.
        if (configs.size() > 0)
            return configs.get(0);
        else
            return null;
    }

    /**
     * Get menu configuration from menu name
     * @param menuKey Identifier for menu
     * @return Menu config
     */
    public Menu getMenuByName(String menuKey) {
        VPLog.d(_TAG, "--- Start getMenuByName ---");

        String whereClause = NamingHelper.toSQLNameDefault("menuKey") + " = ?";
        List<Menu> menuList = Menu.find(Menu.class, whereClause, menuKey);
        Menu menuObj;

        if (menuList != null && menuList.size() > 0) {
            menuObj = menuList.get(0);
        } else {
            return null;
        }

        return menuObj;
    }

    /**
     * Get icon from name
     * @param ctx Calling Activity
     * @param iconName Icon name
     * @param isTablet Device is a tablet
     * @param vpCallback Callback handler
     */
    public void doRetrieveIconNamed(Context ctx, String iconName, boolean isTablet, final VPCallback vpCallback) {
        VPLog.d(_TAG, "--- Start doRetrieveIconNamed ---");

        String whereClause = NamingHelper.toSQLNameDefault("iconName") + " = ?";
        List<Icon> icons = Icon.find(Icon.class, whereClause, iconName);
        // ensure that the correct fields are populated
        if (icons != null && icons.size() > 0) {
            Icon icon = icons.get(0);
            icons.clear();
            icons.add(icon);

            getIconsWithList(ctx, icons, isTablet, vpCallback);
        }
    }

    /**
     * Retrieve keywords from field
     * @param field The field to check for keywords
     * @return Array of keywords
     */
    public ArrayList<KeywordText> getKeywordsWithField(String field) {
        VPLog.d(_TAG, "--- Start getKeywordsWithField ---");

        String sqlNameKeywordText = NamingHelper.toSQLName(KeywordText.class);
        String sqlNameField = NamingHelper.toSQLNameDefault("field");
        String sqlNameFrequency = NamingHelper.toSQLNameDefault("frequency");
        String sqlNameLastUpdated = NamingHelper.toSQLNameDefault("lastUpdated");

        // Most frequent keywords come first, and ties go to the most recently updated.
        List<KeywordText> keywordTextList = KeywordText.findWithQuery(KeywordText.class, "SELECT * FROM " + sqlNameKeywordText + " WHERE " + sqlNameField + " = ? ORDER BY " + sqlNameFrequency + " DESC, " + sqlNameLastUpdated + " DESC",  field);
        return new ArrayList<>(keywordTextList);
    }

    /**
     * Retrieve keyword from keyword text and field
     * @param text The keyword
     * @param field The field which the keyword appears
     * @return The keyword with text and field
     */
    public KeywordText getKeywordByName(String text, String field) {
        VPLog.d(_TAG, "--- Start getKeywordByName ---");

        // The argument is lowercased, so only rows whose stored text is lowercase can match. For
        // example, "Pool" finds a row stored as "pool" but not one stored as "Pool".
        String whereClause = NamingHelper.toSQLNameDefault("text") + " = lower(?) AND " + NamingHelper.toSQLNameDefault("field") + " = ?";
        List<KeywordText> kwrdList = KeywordText.find(KeywordText.class, whereClause, text.toLowerCase(), field);

        if (kwrdList != null && kwrdList.size() > 0) {
            return kwrdList.get(0);
        }
        return null;
    }
}
