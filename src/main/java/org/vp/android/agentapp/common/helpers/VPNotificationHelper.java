/*
 * Turns a tapped push notification's payload into the screen it points at, and registers the
 * Android notification channels used for these pushes. handlePush reads the type code under "t"
 * and the lookup id under "i" from the payload map and hands both, plus the whole map, to one
 * private handler per type. Most handlers check the foreground flag first. If it is set, they
 * finish the host activity or only show a dialog. Otherwise they cancel the shade notification by
 * its stored id and open a listing detail fragment, a saved-search fragment, a notification detail
 * activity or a contact screen, in several cases after an asynchronous fetch whose callback does
 * the work. registerNotificationChannels is static and independent of the rest; it creates one
 * channel per push type code on Android O and later.
 */
package org.vp.android.agentapp.common.helpers;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.activities.VPCMContactActivity;
import org.vp.android.agentapp.contactmanagement.helpers.ContactDataManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;
import org.vp.android.agentapp.listingsearch.fragments.VPSavedSearchesFragment;
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.NotificationDetailsActivity;

public class VPNotificationHelper
{
    private static final String _TAG = "org.vp.android.agentapp.common.helpers.VPNotificationHelper";

    // Constants
    public static final String kVPPushLookupIDKey = "i";
    /**
     * Payload keys: "t" holds the type code that selects the handler. kVPNotificationId holds the
     * int id of the shade notification to cancel. IS_APPLICATION_FOREGROUNDED switches most
     * handlers to a different path, and it only counts when the key is present and true.
     */
    public static final String kVPPushTypeKey = "t";
    public static final String kVPNotificationId = "kVPNotificationId";
    public static final String NOTIFICATION_SHADE_TAP = "notificationShadeTap";
    public static final String IS_APPLICATION_FOREGROUNDED = "isApplicationForegrounded";

    /**
     * Type codes matched against the payload's "t" value. The same strings are used as
     * notification channel ids in registerNotificationChannels, so changing a code also changes
     * the id of its channel.
     */
    public static final String kVPPushTypeListingSearchResult = "l";
    public static final String kVPPushTypeListingDetail = "ld";
    public static final String kVPPushTypeListingMapped = "lm";
    public static final String kVPPushType24HourSearchHistory = "s24";
    public static final String kVPPushType3DaySearchHistory = "3d";
    private static final String kVPPushTypeUpdateAvailable = "u";
    /**
     * Unlike the codes around it, this is a payload key: for update pushes, handlePush reads the
     * link to open from "ul" instead of "i".
     */
    private static final String kVPPushUpdateLink = "ul";
    private static final String kVPPushTypeFullContactResult = "fcl";

    /**
     * Holds the most recent dialog built by the update or contact-result handlers; each new dialog
     * replaces the previous reference.
     */
    private AlertDialog alert;

    /**
     * A type that matches none of the codes falls through every branch without any action, so the
     * host activity is neither finished nor changed.
     */
    public void handlePush(final VPUniversalActivity activity, final HashMap<String, Object> notificationOptions)
    {
        VPLog.d(_TAG, "--- Start handlePush ---");

        // Each handler also gets the full map, because it needs the foreground flag and
        // notification id as well as the lookup value passed separately.
        final String pushType = HashMapHelper.getString(notificationOptions, kVPPushTypeKey);
        if (pushType.equals(kVPPushTypeListingSearchResult)) {
            handleSearchPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), notificationOptions);
        }
        else if (pushType.equals(kVPPushTypeListingDetail)) {
            handleListingDetailPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), notificationOptions);
        }
        else if (pushType.equals(kVPPushTypeListingMapped)) {
            handleListingMapPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), notificationOptions);
        }
        else if (pushType.equals(kVPPushType24HourSearchHistory)) {
            handle24hourSearchResultPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), notificationOptions);
        }
        else if (pushType.equals(kVPPushType3DaySearchHistory)) {
            handle3DayPushResultPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), notificationOptions);
        }
        else if (pushType.equals(kVPPushTypeUpdateAvailable)) {
            handleUpdatePush(activity, HashMapHelper.getString(notificationOptions, kVPPushUpdateLink), notificationOptions);
        }
        else if (pushType.contentEquals(kVPPushTypeFullContactResult)) {
            // The record count arrives as a string under "f" and is parsed to int; a value of 0,
            // for example "f" = "0", sends a foregrounded push to the plain message branch instead
            // of the See Contact dialog.
            final int _RecordsFound = StringHelper.intValue(HashMapHelper.getString(notificationOptions, "f"));
            final String _Message = HashMapHelper.getString(notificationOptions,"message");
            handleFullContactResultPush(activity, HashMapHelper.getString(notificationOptions, kVPPushLookupIDKey), _RecordsFound, _Message, notificationOptions);
        }
    }

    /**
     * When backgrounded, opens NotificationDetailsActivity with the lookup id read again from the
     * map and then finishes the host; when foregrounded it only finishes. This handler does not
     * cancel the shade notification itself.
     */
    private void handleSearchPush(final VPUniversalActivity activity, final String cdSearchID, final HashMap<String, Object> notificationOptions)
    {
        // The cast unboxes getBoolean's result; the containsKey check comes first so a payload
        // without the flag takes the background path.
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && (boolean) HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            activity.finish();
        }
        else {
            Intent intent = new Intent(activity, NotificationDetailsActivity.class);
            intent.putExtra(NotificationDetailsActivity.Companion.getEXTRA_NOTIFICATION_ID(), HashMapHelper.getString(notificationOptions,VPNotificationHelper.kVPPushLookupIDKey));
            activity.startActivity(intent);
            // Finishing right after startActivity keeps the routing activity out of the back stack
            // behind the detail screen.
            activity.finish();
        }
    }

    /**
     * Looks up the listing by its MLS id through allListingsSearch, then shows it in a
     * ListingDetailFragment at position 0. The notification is cancelled only once at least one
     * listing comes back.
     */
    private void handleListingDetailPush(final VPUniversalActivity activity, String cd_MLS, final HashMap<String, Object> notificationOptions)
    {
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            activity.finish();
        }
        else {
            HashMap<String, Object> params = new HashMap<>();
            // The request carries one parameter, the MLS id under "L_CD_MLS_LIST".
            params.put("L_CD_MLS_LIST", cd_MLS);

            // The request is asynchronous, so everything below runs later in the callback;
            // activity and notificationOptions are final so the anonymous callback can capture
            // them.
            VPAgentApiClient.getInstance().post(activity, "searchListings/allListingsSearch", params, new VPCallback() {
                @Override
                public void onPostExecute(Object _result) {

                    HashMap<String, Object> resultDict = (HashMap<String, Object>) _result;
                    // When IS_SUCCESSFUL is false or the response has no "listings" key, the
                    // callback does nothing further and the host activity stays open.
                    if ((boolean) HashMapHelper.getBoolean(resultDict, "IS_SUCCESSFUL")) {

                        final HashMap<String, Object> responseHashMap = HashMapHelper.jsonObjectToHashMap((JSONObject) resultDict.get("RESPONSE_JSON"));
                        if (responseHashMap.containsKey("listings")) {
                            final ArrayList<HashMap<String, Object>> _lst = (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(responseHashMap, "listings");
                            // An empty listings array leads to an alert that includes the MLS id;
                            // its button finishes the host activity.
                            if (_lst.size() > 0) {

                                // Cancel Notification
                                if (notificationOptions.containsKey(kVPNotificationId)) {
                                    final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
                                }
                                // Load New
                                activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom).add(R.id.activity_main_container, ListingDetailFragment.Companion.newInstance((ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(responseHashMap, "listings"), 0), ListingDetailFragment.class.getName()).commit();
                                // A commit is only scheduled, so executePendingTransactions forces
                                // it to run now; without it findFragmentByTag below could return
                                // null and the doPreGetListing call would throw.
                                activity.getSupportFragmentManager().executePendingTransactions();
                                ListingDetailFragment details = (ListingDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ListingDetailFragment.class.getName());
                                // doPreGetListing is called only after the fragment is attached
                                // and found by its class-name tag.
                                details.doPreGetListing();
                            }
                            else {
                                DialogHelper.showAlert(activity, "Apologies, we're having some issues retrieving that listing. (ID: " + cd_MLS + ")", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                    }
                                });
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Same flow as handleListingDetailPush, including the fetch, cancel and empty-list alert; the
     * only difference is the extra "viewMapTap" argument passed to
     * ListingDetailFragment.newInstance.
     */
    private void handleListingMapPush(final VPUniversalActivity activity, String cd_MLS, final HashMap<String, Object> notificationOptions)
    {
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            activity.finish();
        }
        else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("L_CD_MLS_LIST", cd_MLS);

            VPAgentApiClient.getInstance().post(activity, "searchListings/allListingsSearch", params, new VPCallback() {
                @Override
                public void onPostExecute(Object _result) {

                    HashMap<String, Object> resultDict = (HashMap<String, Object>) _result;
                    if ((boolean) HashMapHelper.getBoolean(resultDict, "IS_SUCCESSFUL")) {

                        final HashMap<String, Object> responseHashMap = HashMapHelper.jsonObjectToHashMap((JSONObject) resultDict.get("RESPONSE_JSON"));
                        if (responseHashMap.containsKey("listings")) {
                            final ArrayList<HashMap<String, Object>> _lst = (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(responseHashMap, "listings");
                            if (_lst.size() > 0) {

                                // Cancel Notification
                                if (notificationOptions.containsKey(kVPNotificationId)) {
                                    final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
                                }
                                // Load New
                                activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom).add(R.id.activity_main_container, ListingDetailFragment.Companion.newInstance((ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(responseHashMap, "listings"), 0, "viewMapTap"), ListingDetailFragment.class.getName()).commit();
                                // Runs the scheduled add now so the tag lookup on the next line
                                // can find the fragment.
                                activity.getSupportFragmentManager().executePendingTransactions();
                                ListingDetailFragment details = (ListingDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ListingDetailFragment.class.getName());
                                details.doPreGetListing();
                            }
                            else {
                                DialogHelper.showAlert(activity, "Apologies, we're having some issues retrieving that listing. (ID: " + cd_MLS + ")", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                    }
                                });
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Needs no network call: cancels the notification, whitens the root view and slides in the
     * saved-search list for the id. The host activity is not finished on this path.
     */
    private void handle24hourSearchResultPush(VPUniversalActivity activity, String cdSearchID, HashMap<String, Object> notificationOptions)
    {
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            activity.finish();
        }
        else {
            // Cancel Notification
            if (notificationOptions.containsKey(kVPNotificationId)) {
                final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
            }

            ViewGroup decorView = ((ViewGroup)activity.findViewById(android.R.id.content));
            // The first child of the content frame is the inflated layout root; it is painted
            // white behind the incoming fragment and is skipped when the frame has no children.
            ViewGroup viewGroup = (ViewGroup) decorView.getChildAt(0);
            if (viewGroup != null) {
                viewGroup.setBackgroundColor(Color.WHITE);
            }

            // The third argument "1" is the only difference from handle3DayPushResultPush, which
            // passes "3" for the same fragment type.
            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom).add(R.id.activity_main_container, VPSavedSearchesFragment.newInstance(VPSavedSearchesFragment.USER_SEARCH_TYPE, cdSearchID, "1"), VPSavedSearchesFragment.class.getName()).commit();
        }
    }

    /**
     * Identical to handle24hourSearchResultPush except that the saved-search fragment gets "3"
     * instead of "1".
     */
    private void handle3DayPushResultPush(VPUniversalActivity activity, String cdSearchID, HashMap<String, Object> notificationOptions)
    {
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            activity.finish();
        }
        else {
            // Cancel Notification
            if (notificationOptions.containsKey(kVPNotificationId)) {
                final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
            }

            ViewGroup decorView = ((ViewGroup)activity.findViewById(android.R.id.content));
            ViewGroup viewGroup = (ViewGroup) decorView.getChildAt(0);
            if (viewGroup != null) {
                viewGroup.setBackgroundColor(Color.WHITE);
            }

            activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom).add(R.id.activity_main_container, VPSavedSearchesFragment.newInstance(VPSavedSearchesFragment.USER_SEARCH_TYPE, cdSearchID, "3"), VPSavedSearchesFragment.class.getName()).commit();
        }
    }

    /**
     * Ignores the foreground flag and always shows the dialog. "Not Now" finishes without
     * cancelling the notification; "Upgrade" cancels it, offers a browser chooser for the link
     * from "ul" and then finishes.
     */
    private void handleUpdatePush(final VPUniversalActivity activity, final String link, final HashMap<String, Object> notificationOptions)
    {
        alert = new AlertDialog.Builder(activity)
                .setTitle("App Update Available")
                .setMessage("A new version of the app is available.")
                .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel Notification
                        if (notificationOptions.containsKey(kVPNotificationId)) {
                            final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
                        }

                        ShareHelper.createBrowserChooser(activity, link);
                        // The host finishes as soon as the chooser is started, whichever app the
                        // user then picks.
                        activity.finish();
                    }
                })
                .create();
        alert.show();
    }

    /**
     * Foregrounded with at least one record: stores the contact id and shows a dialog whose "See
     * Contact" button fetches and opens the contact. Foregrounded with no records: cancels the
     * notification and shows the message. Backgrounded: stores the id, cancels the notification
     * and fetches and opens the contact right away.
     */
    private void handleFullContactResultPush(final VPUniversalActivity activity, String cdContact, final int recordsFound, String message, final HashMap<String, Object> notificationOptions)
    {
        if (notificationOptions.containsKey(IS_APPLICATION_FOREGROUNDED) && HashMapHelper.getBoolean(notificationOptions, IS_APPLICATION_FOREGROUNDED)) {
            if (recordsFound > 0) {
                // The id is kept in the VPAppManager singleton and read back from there before the
                // fetch, so it has to be stored before the button tap or fetch and is cleared only
                // in the fetch callback.
                VPAppManager.getInstance().setCdContact(cdContact);
                // Clears any stored search id at the same time, so only the contact id is set
                // while the contact is being opened.
                VPAppManager.getInstance().setCdSearchID(null);

                alert = new AlertDialog.Builder(activity)
                        .setTitle("socialG Results")
                        .setMessage(message)
                        .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        })
                        .setPositiveButton("See Contact", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only this button cancels the notification; "Not Now" finishes
                                // and leaves it in the shade.
                                if (notificationOptions.containsKey(kVPNotificationId)) {
                                    final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
                                }

                                VPContactManager contactManager = new VPContactManager();
                                Contact contact = new Contact();
                                // Uses the id stored in VPAppManager rather than the cdContact
                                // parameter; StringHelper.longValue converts the stored string to
                                // the long the Contact model takes.
                                contact.setCdContact(StringHelper.longValue(VPAppManager.getInstance().cdContact()));
                                contactManager.fetchContact(activity, contact, null, "Retrieving Contact", new VPCallback() {
                                    @Override
                                    public void onPostExecute(Object _result) {
                                        // The fetch result is cast to a map and handed to
                                        // pushContactDetail, which starts the contact screen
                                        // before the host finishes below.
                                        pushContactDetail(activity, (HashMap<String, Object>) _result);

                                        // Clears the stored contact id once the contact screen has
                                        // been started, so it does not stay set after this push is
                                        // handled.
                                        VPAppManager.getInstance().setCdContact(null);

                                        activity.finish();
                                    }
                                });
                            }
                        })
                        .create();
                alert.show();
            }
            else {
                // Cancel Notification
                if (notificationOptions.containsKey(kVPNotificationId)) {
                    final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
                }

                DialogHelper.showAlert(activity, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                });
            }
        }
        else {
            // Background path: the same store, fetch, open and clear sequence as the "See Contact"
            // button, without asking first.
            VPAppManager.getInstance().setCdContact(cdContact);
            VPAppManager.getInstance().setCdSearchID(null);

            // Cancel Notification
            if (notificationOptions.containsKey(kVPNotificationId)) {
                final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(HashMapHelper.getInt(notificationOptions, VPNotificationHelper.kVPNotificationId));
            }

            VPContactManager contactManager = new VPContactManager();
            Contact contact = new Contact();
            contact.setCdContact(StringHelper.longValue(VPAppManager.getInstance().cdContact()));
            contactManager.fetchContact(activity, contact, null, "Retrieving Contact", new VPCallback() {
                @Override
                public void onPostExecute(Object _result) {
                    pushContactDetail(activity, (HashMap<String, Object>) _result);
                    VPAppManager.getInstance().setCdContact(null);

                    // Finishing in the callback, not right after fetchContact, keeps the host
                    // alive until the contact screen has been started.
                    activity.finish();
                }
            });
        }
    }

    /**
     * Passes the fetched contact through the ContactDataManager singleton; the intent carries no
     * extras, so setContactDetails has to run before startActivity.
     */
    private void pushContactDetail(Context context, HashMap<String, Object> contactResults)
    {
        VPLog.d(_TAG, "--- Start pushContactDetail ---");

        ContactDataManager.getInstance().setContactDetails(contactResults);

        Intent intent = new Intent(context, VPCMContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * register notification channels for app
     * @param context context used to get the notification manager
     */
    public static void registerNotificationChannels(Context context) {

    	// Notification channels exist from API 26 (O); on older versions this method does nothing.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            List<NotificationChannel> vpNotificationChannels = new ArrayList<NotificationChannel>();

            // Get instance of Notification Manager
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // If the system returns no NotificationManager, no channels are built or registered.
            if (mNotificationManager != null) {
            	
                // 1.Favorites
                NotificationChannel favsChannel = new NotificationChannel(
                        VPNotificationHelper.kVPPushTypeListingDetail,
                        "Favorites",
                        NotificationManager.IMPORTANCE_DEFAULT);
                // The name and description are what the user sees for this channel in the system
                // notification settings.
                favsChannel.setDescription("Favorites Updates");
                favsChannel.enableLights(true);
                favsChannel.enableVibration(true);
                // One pattern is shared by all seven channels; as in any Android vibration
                // pattern, values alternate off and on durations in milliseconds, starting with
                // the delay before the first vibration.
                final long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
                favsChannel.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(favsChannel);

                // 2.Saved Searches
                NotificationChannel savedSearchesChannel = new NotificationChannel(
                        VPNotificationHelper.kVPPushTypeListingSearchResult,
                        "Saved Searches",
                        NotificationManager.IMPORTANCE_DEFAULT);
                savedSearchesChannel.setDescription("New Saved Search Matches");
                savedSearchesChannel.enableLights(true);
                savedSearchesChannel.enableVibration(true);
                savedSearchesChannel.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(savedSearchesChannel);

                // 3.socialG
                NotificationChannel socialGChannel = new NotificationChannel(
                        VPNotificationHelper.kVPPushTypeFullContactResult,
                        "socialG Results",
                        NotificationManager.IMPORTANCE_DEFAULT);
                socialGChannel.setDescription("New socialG Results");
                socialGChannel.enableLights(true);
                socialGChannel.enableVibration(true);
                socialGChannel.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(socialGChannel);

                // 4.Update Available
                NotificationChannel updateChannel = new NotificationChannel(
                        VPNotificationHelper.kVPPushTypeUpdateAvailable,
                        "Update Available",
                        NotificationManager.IMPORTANCE_DEFAULT);
                updateChannel.setDescription("Update Available");
                updateChannel.enableLights(true);
                updateChannel.enableVibration(true);
                updateChannel.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(updateChannel);

                // 5.Listing Update
                NotificationChannel listingMapupdateChannel = new NotificationChannel(
                        VPNotificationHelper.kVPPushTypeListingMapped,
                        "Listing Update",
                        NotificationManager.IMPORTANCE_DEFAULT);
                listingMapupdateChannel.setDescription("Listing Update");
                listingMapupdateChannel.enableLights(true);
                listingMapupdateChannel.enableVibration(true);
                listingMapupdateChannel.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(listingMapupdateChannel);


                // 6.24 Hour Search History
                NotificationChannel searchName24ChannelHistory = new NotificationChannel(
                        VPNotificationHelper.kVPPushType24HourSearchHistory,
                        "24 Hour Search History",
                        NotificationManager.IMPORTANCE_DEFAULT);
                searchName24ChannelHistory.setDescription("24 Hour Search History");
                searchName24ChannelHistory.enableLights(true);
                searchName24ChannelHistory.enableVibration(true);
                searchName24ChannelHistory.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(searchName24ChannelHistory);


                // 7.3 Day Search History
                NotificationChannel searchNameChannel3DayHistory = new NotificationChannel(
                        VPNotificationHelper.kVPPushType3DaySearchHistory,
                        "3 Day Search History",
                        NotificationManager.IMPORTANCE_DEFAULT);
                searchNameChannel3DayHistory.setDescription("3 Day Search History");
                searchNameChannel3DayHistory.enableLights(true);
                searchNameChannel3DayHistory.enableVibration(true);
                searchNameChannel3DayHistory.setVibrationPattern(pattern);
                // add the channel to the list of notification channels
                vpNotificationChannels.add(searchNameChannel3DayHistory);
                // All seven channels are registered in one call. For an id that already exists,
                // Android only updates the name and description, so changed lights or vibration
                // settings do not reach installs that already have the channel.
                mNotificationManager.createNotificationChannels(
                        vpNotificationChannels);
            }
        }
    }
}
