/*
 * Base activity that other screens extend to get a config-driven look, a header and a toolbar. On
 * the first resume it builds a menu manager, applies the global configuration and styles the
 * header label. On every resume it rebuilds the toolbar from the menu that the configuration
 * assigns to the running activity class. Toolbar icons call public no-argument methods on a
 * listener object by reflection, and the handlers defined here are such targets. The menu manager
 * and the first-resume flags survive recreation: the flags go in the Bundle, and the manager goes
 * through InstanceStateHelper under a generated key. A static helper scrolls a contact list sorted
 * by last name to a tapped letter.
 */
package org.vp.android.agentapp.common.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.config.VPMenuManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.models.ActivityConfig;
import org.vp.android.agentapp.common.models.Config;
import org.vp.android.agentapp.common.models.Icon;
import org.vp.android.agentapp.common.models.Menu;
import org.vp.android.agentapp.common.models.MenuItem;
import org.vp.android.agentapp.common.views.VPToolbarIcon;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPUniversalActivity extends AppCompatActivity {

    private static final String _TAG = VPUniversalActivity.class.getName();
    /**
     * Request code sent by showPeoplePickerFragment and matched in onActivityResult, so picker
     * results can be told apart from other results.
     */
    public static final int RC_PEOPLE_PICKER_SELECTED = 1;

    /**
     * Bundle key that holds only the generated InstanceStateHelper key. The menu manager itself is
     * stored under that key outside the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPUniversalActivity.class.getName() + "INSTANCE_STATE_KEY";

    private Config conf;
    /**
     * Cleared after the first global setup and restored after recreation, so a recreated activity
     * does not redo the setup and keeps its restored menu manager.
     */
    private boolean globalDoOnceInOnResume; // should initializeGlobalLookAndMenu be called? Default value at creation is true
    /**
     * Set to true on a fresh creation and carried across recreation in the same way as the global
     * flag.
     */
    private boolean doOnceInOnResume;
    /**
     * When true, the first resume skips setupHeaderLabelView. The value is kept across recreation.
     */
    private boolean dontUseHeader;
    private boolean shouldShare;

    /**
     * Created on the first resume, or restored after recreation. logoClicked and
     * openGlobalMainMenu use it without a null check, so it must be set before they run.
     */
    private VPMenuManager menuManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring first puts the flags and menu manager of the previous instance in place before
        // onResume reads them.
        restoreSavedInstanceState(savedInstanceState);

        if(conf == null) {
            conf = VPAppManager.getInstance().getConfig();
        }

        // A fresh creation arms the first-resume setup. On recreation the flags keep their
        // restored values, and any missing key leaves the Java default false.
        if(savedInstanceState == null) {
            doOnceInOnResume = true;
            globalDoOnceInOnResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once per instance because the flag is cleared right after. Later resumes only
        // rebuild the toolbar.
        if (globalDoOnceInOnResume) {
            initializeGlobalLookAndMenu(findViewById(R.id.vp_toolbar_accent));
            globalDoOnceInOnResume = false;
            if(dontUseHeader) {
                globalDoOnceInOnResume = false;
            } else {
                setupHeaderLabelView();
            }
        }

        // set up toolbar based on this activity and its menu
        setToolbarItems(getToolbarItems());

    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel outstanding network IO operations
        VPAgentApiClient.getInstance().cancelAllHttpOperations();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A new key is generated on each save, so every saved state points at its own stored menu
        // manager.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);
        outState.putBoolean("globalDoOnceInOnResume", globalDoOnceInOnResume);
        outState.putBoolean("doOnceInOnResume", doOnceInOnResume);
        outState.putBoolean("dontUseHeader", dontUseHeader);

        if(menuManager != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceKey, "menuManager", menuManager);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            // After reading, the stored item is deleted and the key is removed from the Bundle, so
            // the saved menu manager is used at most once.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String key = savedInstanceState.getString(INSTANCE_STATE_KEY);
                this.menuManager = (VPMenuManager) InstanceStateHelper.restoreSerializableInstanceStateItem(VPMenuManager.class, key, "menuManager");

                InstanceStateHelper.deleteWithInstanceStateKey(key);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            // Each flag is read only if its key is present, so absent keys leave the current value
            // unchanged.
            if (savedInstanceState.containsKey("globalDoOnceInOnResume")) {
                this.globalDoOnceInOnResume = savedInstanceState.getBoolean("globalDoOnceInOnResume");
            }

            if (savedInstanceState.containsKey("doOnceInOnResume")) {
                this.doOnceInOnResume = savedInstanceState.getBoolean("doOnceInOnResume");
            }

            if (savedInstanceState.containsKey("dontUseHeader")) {
                this.dontUseHeader = savedInstanceState.getBoolean("dontUseHeader");
            }
        }
    }

    @Override
    public void onActivityResult(int req, int resultCode, Intent data) {
        super.onActivityResult(req, resultCode, data);
        // If we need an on activity result event handled, we can implement it here
        // if it's just for one or two different classes

        // If it's lots of stuff, the class should implement it, and if you need different
        // items in different classes, you should create an interface for that that any class that needs to respond to activity results
        // should implement.

        VPLog.d(_TAG, "--- Start onActivityResult ---" );

        // Only a successful people-picker result is handled; a cancelled pick or any other request
        // code is ignored. The last path segment of the returned contact URI is passed on.
        if(req == RC_PEOPLE_PICKER_SELECTED
                && resultCode == RESULT_OK){

            // The activity itself takes priority. Otherwise the first fragment that implements the
            // listener gets the person, and the break keeps it to one fragment.
            if (this instanceof VPPeoplePickerListener) {
                ((VPPeoplePickerListener)this).didSelectPerson(data.getData().getLastPathSegment());
            } else if (getSupportFragmentManager() != null
                    && getSupportFragmentManager().getFragments() != null) {
                for (Fragment frag : getSupportFragmentManager().getFragments()) {
                    if (frag != null && frag instanceof VPPeoplePickerListener) {
                        ((VPPeoplePickerListener) frag).didSelectPerson(data.getData().getLastPathSegment());
                        break;
                    }
                }
            } else {
                // Reached only when the fragment manager or its list is null. If fragments exist
                // but none implements the listener, nothing is logged.
                VPLog.w(_TAG, "no fragments to notify");
            }

        }
    }
    /*
     * initializeGlobalLookAndMenu
     * sets the gui based on what is in the vpApp
     */
    public void initializeGlobalLookAndMenu(View accentView) {
        VPLog.d(_TAG, "--- Start initializeGlobalLookAndMenu ---" );
        if(conf == null) {
            conf = VPAppManager.getInstance().getConfig();
        }

        // set window/status bar and toolbar based on config
        this.menuManager = new VPMenuManager();
        VPAppManager.getInstance().doGlobalConfiguration(accentView);

    }

    public void setupHeaderLabelView() {
        VPLog.d(_TAG, "--- Start setupHeaderLabelView ---" );

        // The header is optional, and each view is styled only if the layout contains it.
        TextView headerLabel = (TextView)findViewById(R.id.headerLabel);
        if(headerLabel != null) {
            int headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelBackgroundColor());
            int headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelTextColor());
            // The font size is applied only when positive, so a zero or negative value keeps the
            // size from the layout.
            float headerLabelFontSize = StringHelper.floatValue(VPAppManager.getInstance().getConfig().getHeaderLabelFontSize());

            headerLabel.setTextColor(headerLabelTextColor);
            headerLabel.setBackgroundColor(headerLabelBackgroundColor);

            if (headerLabelFontSize > 0.f)
                headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerLabelFontSize);
        }

        View headerAccent = findViewById(R.id.headerAccent);
        if (headerAccent != null) {
            // The accent colour is a fixed grey, with white as the fallback colour.
            headerAccent.setBackgroundColor(ColorHelper.parseColor("#8a8a8a", Color.WHITE));
        }
    }

    public void setToolbarItems(ArrayList<View> items) {
        // The default container is the view with id vp_toolbar.
        setToolbarItems(items, (ViewGroup)findViewById(R.id.vp_toolbar));
    }

    public void setToolbarItems(ArrayList<View> items, ViewGroup toolbarContainer) {
        VPLog.d(_TAG, "--- Start setToolbarItems ---" );

        if (toolbarContainer != null) {
            // Clearing the container first stops the toolbar from growing on each resume, because
            // this runs every time. Items are added in list order, and the config colour falls
            // back to black.
            toolbarContainer.removeAllViews();

            for (View v : items) {
                toolbarContainer.addView(v);
            }

            toolbarContainer.setBackgroundColor(ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getToolbarColor(), Color.BLACK));
        } else {
            VPLog.w(_TAG, "toolbarContainer is null");
        }
    }

    public ArrayList<View> getToolbarItems() {
        // The runtime class name is the key into the configuration, so each subclass gets its own
        // toolbar menu.
        return getToolbarItemsForActivity(getClass().getName(), this);
    }

    /**
     * The listener receives the tap actions, so a fragment or another object can pass itself
     * instead of the activity. A missing activity config or menu yields an empty list.
     */
    public ArrayList<View> getToolbarItemsForActivity(String activityName, Object listenerForMenuActions) {
        VPLog.d(_TAG, "--- Start getToolbarItems ---" );

        final Object listener = listenerForMenuActions;

        ArrayList<View> menuItemViews = new ArrayList<View>();

        // get the toolbar menu by activity class name
        ActivityConfig activityConfig = VPAppManager.getInstance().getActivityByName(activityName);
        Menu menu = null;

        if (activityConfig != null && activityConfig.getToolbarMenu() != null) {
            menu = VPAppManager.getInstance().getMenuByName(activityConfig.getToolbarMenu());
        }


        if (menu != null && menu.getMenuItems() != null && menu.getMenuItems().size() > 0) {

            for (final MenuItem menuItem : menu.getMenuItems()) {
                // Each menu item becomes one of three views: a spacer, a white 12dp label, or a
                // toolbar icon.
                if(menuItem.getIsEmptySpace()) {
                    // empty space for view. 0 width set by instance.
                    View v = new View(this);
                    // Zero width with weight 1 makes spacers share the leftover width of a
                    // horizontal LinearLayout. For example, two spacers around one icon centre
                    // that icon.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    v.setLayoutParams(lp);

                    menuItemViews.add(v);

                } else if (menuItem.getIsLabel()) {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
                    textView.setLayoutParams(lp);

                    menuItemViews.add(textView);
                } else {

                    final VPToolbarIcon icon = new VPToolbarIcon(this);
                    icon.getIconLabel().setText(menuItem.getMenuDisplay());

                    // the icons are loaded from file by their icon names; on failure they are retrieved again.
                    icon.setOffImage(menuItem.getIconName());
                    // this is the on state
                    if (menuItem.getIconNameOn() != null) {
                        // With an on-image present, setSelected(false, …) shows the off state. If
                        // that load fails, the icon named by getIconName is downloaded again, and
                        // the is_tablet resource is passed to the download.
                        icon.setOnImage(menuItem.getIconNameOn());
                        icon.setSelected(false, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                VPAppManager.getInstance().doRetrieveIconNamed(VPUniversalActivity.this, menuItem.getIconName(), getResources().getBoolean(R.bool.is_tablet), new VPCallback() {
                                    @Override
                                    public void onPostExecute(final Object results) {
                                        List<Icon> icons = (List<Icon>) results;

                                        // Only the first returned icon is used. Its file is read
                                        // from the app's private files directory by its icon name,
                                        // and download_error is shown if that load also fails.
                                        if (icons != null && icons.size() > 0) {
                                            Icon iconToCache = icons.get(0);
                                            Picasso.get().load(getFileStreamPath(iconToCache.getIconName())).error(R.drawable.download_error).into(icon.getIconImage());
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Without an on-image, the off image is loaded straight from the private
                        // files directory, with the same re-download on error. If the icon name is
                        // null, no image is loaded.
                        if (menuItem.getIconName() != null) {
                            Picasso.get().load(Uri.fromFile(getFileStreamPath(menuItem.getIconName()))).into(icon.getIconImage(), new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e) {
                                    VPAppManager.getInstance().doRetrieveIconNamed(VPUniversalActivity.this, menuItem.getIconName(), getResources().getBoolean(R.bool.is_tablet), new VPCallback() {
                                        @Override
                                        public void onPostExecute(final Object results) {
                                            List<Icon> icons = (List<Icon>) results;
                                            if (icons != null && icons.size() > 0) {
                                                Icon iconToCache = icons.get(0);
                                                Picasso.get().load(getFileStreamPath(iconToCache.getIconName())).error(R.drawable.download_error).into(icon.getIconImage());
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                    // Only items with a valid tap action become clickable.
                    if (StringHelper.isStringValid(menuItem.getTapAction())) {
                        icon.getView().setOnClickListener(new View.OnClickListener() {
                            // The debounce is per icon. Clicks within 1000 ms of the last accepted
                            // click are dropped. For example, after a click accepted at 5000, a
                            // click at 5800 is ignored and one at 6100 is accepted. The first
                            // click always passes because lastClickTime starts at 0.
                            private long lastClickTime = 0;

                            @Override
                            public void onClick(View view) {

                                long currentTime = System.currentTimeMillis();
                                if (currentTime - lastClickTime < 1000){
                                    return;
                                }
                                lastClickTime = currentTime;

                                String method = menuItem.getTapAction();

                                try {
                                    // A trailing colon is stripped, so "logoClicked:" becomes
                                    // "logoClicked". getMethod then finds only public methods with
                                    // no parameters, including inherited ones, so call(String)
                                    // cannot be a tap target.
                                    method = method.replaceAll(":$", "");
                                    VPLog.w(_TAG, "Methooooooood" + method);
                                    // Lookup and invocation failures are logged and swallowed. An
                                    // exception thrown inside the target arrives wrapped as
                                    // InvocationTargetException and is logged the same way.
                                    listener.getClass().getMethod(method).invoke(listener);
                                } catch (NoSuchMethodException e) {
                                    VPLog.w(_TAG, "Method " + method + " not found in class " + listener.getClass().getName() + ": " + e.toString());
                                } catch (IllegalAccessException e) {
                                    VPLog.w(_TAG, "Method " + method + " in class " + listener.getClass().getName() + ": " + e.toString());
                                } catch (IllegalArgumentException e) {
                                    VPLog.w(_TAG, "Method " + method + " in class " + listener.getClass().getName() + ": " + e.toString());
                                } catch (InvocationTargetException e) {
                                    VPLog.w(_TAG, "Method " + method + " in class " + listener.getClass().getName() + ": " + e.toString());
                                }

                            }
                        });
                    }

                    menuItemViews.add(icon.getView());
                }
            }
        }

        return menuItemViews;
    }

    /*
     * popToRootActivity
     */
    public void popToRootActivity() {
        VPLog.d(_TAG, "--- Start popToRootActivity ---" );
        // The task is cleared so that the default activity becomes the only activity on the back
        // stack.
        Intent i = new Intent(this, VPDefaultActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        // Finishing also ends this instance, beyond the flags that clear the rest of the task.
        finish();
    }

    public void logoClicked() {
        // The public no-argument form is what a tap action reaches by reflection. It passes the
        // runtime class name so the subclass's own global menu is used.
        logoClicked(getClass().getName());
    }

    /*
     * logoClicked
     * This is the default logo clicked handler for when a logo icon is tapped.
     * If needed, this function can be overridden by any activity.
     */
    protected void logoClicked(String activityName) {
        VPLog.d(_TAG, "--- Start logoClicked ---" );

        ActivityConfig activityConfig = VPAppManager.getInstance().getActivityByName(activityName);

        if(activityConfig != null) {
            // The global menu name comes from the activity config, and the menu manager must
            // already exist.
            menuManager.manageMenuWithName(this, activityConfig.getGlobalMenu());
        } else {
            VPLog.w(_TAG, "activityConfig is null");
        }
    }

    public void openGlobalMainMenu() {
        // Opens a fixed menu name instead of one looked up in the activity config.
        menuManager.manageMenuWithName(this, "GlobalMenuAndroid");
    }

    public void backClicked() {
        VPLog.d(_TAG, "--- Start backClicked ---" );

        // Lets a toolbar tap action trigger the normal back behaviour, because reflection can only
        // call no-argument methods.
        onBackPressed();
    }

    public void showPeoplePickerFragment() {
        VPLog.d(_TAG, "--- Start showPeoplePickerFragment ---" );

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The chosen contact comes back through onActivityResult under RC_PEOPLE_PICKER_SELECTED.
        this.startActivityForResult(intent, RC_PEOPLE_PICKER_SELECTED);
    }

    public void call(String phoneNumber) {
        VPLog.d(_TAG, "--- Start call ---" );
        // Keeps only digits, '-', '+', '(' and ')'. For example, "Tel: +1 (555) 010-2000" becomes
        // "+1(555)010-2000". A null number throws here.
        phoneNumber = phoneNumber.replaceAll("[^0-9-+()]", "");

        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intentCall = new Intent(Intent.ACTION_DIAL);
        intentCall.setData(Uri.parse("tel:"+phoneNumber));

        try {
            startActivity(intentCall);
        } catch (Exception e) { // may need to catch more specific exceptions thrown by activity
            // Any failure to start the dialer is logged and shown to the user as an alert.
            VPLog.d(_TAG, "Could not call: " + e.toString());
            DialogHelper.showAlert(this, "Device cannot make calls.", null);
        }
    }

    /**
     * Expects the list to be sorted by last name and managed by a LinearLayoutManager. The letter
     * must be non-empty, and "#" jumps to the top.
     */
    public static void didTapAlpha(RecyclerView recyclerView, ArrayList<HashMap<String, Object>> mActiveList, String letter) {
        VPLog.d(_TAG, "--- Start didTapAlpha ---" );
        VPLog.d(_TAG, "letter: " + letter);

        if (recyclerView.getLayoutManager() == null) {
            VPLog.w(_TAG, "No LayoutManager, skipping alpha tap action");
            return;
        }

        if (letter.equals("#")) {
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            return;
        }

        // The letter is compared with the upper-cased first letter of the last name, so only an
        // upper-case letter can match exactly.
        char char_letter = letter.charAt(0);

        // walks the list (sorted by last name) to find the first contact of the tapped letter
        char c = 0;
        // c holds the highest first letter seen so far. alphaIndex is where that letter's group
        // starts, and topPad is the row just before it.
        int topPad = 0, alphaIndex = 0;

        for (int i = 0; i < mActiveList.size(); i++) {
            HashMap<String, Object> data = mActiveList.get(i);
            Contact cnt = (Contact)data.get("CONTACT");
            if (cnt != null) {
                if (StringHelper.isStringValid(cnt.getLastName()) && StringHelper.isStringValid(cnt.getLastName())) {
                    char firstChar = cnt.getLastName().toUpperCase().charAt(0);

                    // A higher letter starts a new group at i. For example, with rows 0-2 starting
                    // with 'A' and rows 3-4 with 'C', reaching row 3 sets alphaIndex to 3 and
                    // topPad to 2.
                    if (firstChar > c) {
                        c = firstChar;
                        alphaIndex = i;
                        topPad = i - 1;
                    }

                    // An exact match is always the first row of its group, because the group start
                    // is reached first.
                    if (firstChar == char_letter) {
                        alphaIndex = i;
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(alphaIndex, 0);
                        return;
                    } else if (firstChar > char_letter) {
                        alphaIndex = topPad;
                        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(alphaIndex, 0);
                        return;
                    }
                }
            } else {
                // Rows without a contact are logged and skipped. Rows whose last name is not valid
                // are skipped without a log.
                VPLog.w(_TAG, "cell does not contain CONTACT!");
            }

        }

        // alphaIndex is the index of the last alpha char match
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(alphaIndex, 0);
    }


}
