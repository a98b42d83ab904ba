/*
 * Hosts three fragments laid out together (agent detail, agents list, offices list) and uses three
 * buttons as tabs, so that only one fragment is visible at a time. Each tab method records
 * selectedTab, hides the other two fragments, shows its own with a fade, and recolours the
 * buttons. selectedTab, accentColor and returning are saved in the instance state, and onResume
 * re-applies the saved tab. The activity also handles callbacks: the offices fragment can open the
 * agents tab filtered to one office, and closing a listing detail hides the details table of a
 * listings fragment found by tag.
 */
package org.vp.android.agentapp.agentsoffices.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.agentsoffices.fragments.PAAgentDetailFragment;
import org.vp.android.agentapp.agentsoffices.fragments.PAAgentsFragment;
import org.vp.android.agentapp.agentsoffices.fragments.PAListingsFragment;
import org.vp.android.agentapp.agentsoffices.fragments.PAOfficesFragment;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;

/**
 * ConnectContainerActivity
 * Shows agent detail, offices, and agents
 */
public class ConnectContainerActivity extends VPUniversalActivity implements ListingDetailFragment.OnFragmentInteractionListener, PAOfficesFragment.OnFragmentInteractionListener {

    /**
     * The class name serves as the log tag for every VPLog call.
     */
    private final static String _TAG = ConnectContainerActivity.class.getName();

    /**
     * All three fragments are looked up by id in onCreate. Every tab method uses them without null
     * checks, so the layout must declare all three.
     */
    PAAgentDetailFragment agentDetailFragment;
    PAOfficesFragment officesFragment;
    PAAgentsFragment agentsFragment;

    private Button agentsButton;
    private Button meButton;
    private Button officesButton;

    /**
     * Taken from the config accent colour on a fresh start, or restored from the Bundle. It keeps
     * its default of 0 if the saved key is missing.
     */
    private int accentColor;
    /**
     * Stays false until the first onResume, so the initial button colouring runs only once.
     * Because it is saved, a recreated activity does not run that step again.
     */
    private boolean returning = false;
    /**
     * Defaults to 0, which is _TAB_AGENT_DETAIL, so the first resume shows the agent detail tab.
     */
    private int selectedTab;

    private static final int _TAB_AGENT_DETAIL = 0;
    private static final int _TAB_AGENTS = 1;
    private static final int _TAB_OFFICES = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connect_container);

        // Saved state takes priority, so after recreation the saved colour is used and the config
        // is not read again.
        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState);

        }
        else {
            accentColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
        }

        agentsButton = findViewById(R.id.agentsButton);
        officesButton = findViewById(R.id.officesButton);
        meButton = findViewById(R.id.meButton);

        agentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didSelectAgentsTab();
            }
        });

        officesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didSelectOfficesTab();
            }
        });

        meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didSelectMeButton();
            }
        });

        officesFragment = (PAOfficesFragment) getSupportFragmentManager().findFragmentById(R.id.officesFragment);
        agentsFragment = (PAAgentsFragment) getSupportFragmentManager().findFragmentById(R.id.agentsFragment);
        agentDetailFragment = (PAAgentDetailFragment) getSupportFragmentManager().findFragmentById(R.id.agentDetailFragment);

        // Offices and agents start hidden, leaving agent detail as the only visible fragment
        // before onResume picks the tab.
        getSupportFragmentManager().beginTransaction().hide(officesFragment).commit();
        getSupportFragmentManager().beginTransaction().hide(agentsFragment).commit();

    }

    @Override
    public void onResume() {
        super.onResume();

        // This branch paints the "me" tab as selected once. The switch below then re-shows the
        // saved tab on every resume.
        if (!returning) {
            returning = true;
            setTab(agentsButton, false);
            setTab(officesButton, false);
            setTab(meButton, true);
        }

        // Any value other than the three tab constants matches no case, and the fragments keep
        // their current visibility.
        switch (selectedTab) {
            case _TAB_AGENT_DETAIL:
                didSelectMeButton();
                break;
            case _TAB_AGENTS:
                didSelectAgentsTab();
                break;
            case _TAB_OFFICES:
                didSelectOfficesTab();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState); // Always call the superclass so it can save the view hierarchy state and keep auto save/restore going
        // These keys must match the ones read in restoreSavedInstanceState.
        savedInstanceState.putBoolean("returning", returning);
        savedInstanceState.putInt("accentColor", accentColor);
        savedInstanceState.putInt("selectedTab", selectedTab);
    }

    /**
     * restoreSavedInstanceState
     * Restores saved state
     * @param savedInstanceState: Bundle
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            if (savedInstanceState.containsKey("returning")) {
                returning = savedInstanceState.getBoolean("returning");
            }

            if (savedInstanceState.containsKey("accentColor")) {
                accentColor = savedInstanceState.getInt("accentColor");
            }

            if (savedInstanceState.containsKey("selectedTab")) {
                selectedTab = savedInstanceState.getInt("selectedTab");
            }
        }
    }

    /**
     * setTab
     * Sets tab button color
     * @param item: Button
     * @param selected: boolean
     */
    private void setTab(Button item, boolean selected) {
        // A selected tab is inverted, with a white background and accent text. Unselected tabs use
        // an accent background with white text.
        if (selected) {
            item.setBackgroundColor(Color.WHITE);
            item.setTextColor(accentColor);
        }
        else {
            item.setBackgroundColor(accentColor);
            item.setTextColor(Color.WHITE);
        }
    }

    /**
     * didSelectAgentsTab
     * Displays agents
     */
    private void didSelectAgentsTab() {
        VPLog.d(_TAG, "--- Start didSelectAgentsTab ---");
        // The keyboard is closed before switching so it does not stay open over the newly shown
        // fragment.
        KeyboardHelper.hide(this);

        selectedTab = _TAB_AGENTS;

        // Passes an empty office code, which replaces any code that moveToOfficeAgents set
        // earlier.
        agentsFragment.setCdOffice("");

        // apply animation
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(officesFragment).hide(agentDetailFragment).show(agentsFragment).commit();
        setTab(officesButton, false);
        setTab(meButton, false);
        setTab(agentsButton, true);
    }

    /**
     * didSelectOfficesTab
     * Displays offices
     */
    private void didSelectOfficesTab() {
        VPLog.d(_TAG, "--- Start didSelectOfficesTab ---");
        KeyboardHelper.hide(this);

        selectedTab = _TAB_OFFICES;

        // apply animation
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(agentDetailFragment).hide(agentsFragment).show(officesFragment).commit();
        setTab(officesButton, true);
        setTab(meButton, false);
        setTab(agentsButton, false);
    }

    /**
     * didSelectMeButton
     * Displays agent detail
     */
    private void didSelectMeButton() {
        VPLog.d(_TAG, "--- Start didSelectMeButton ---");
        KeyboardHelper.hide(this);

        selectedTab = _TAB_AGENT_DETAIL;

        // apply animation
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(officesFragment).hide(agentsFragment).show(agentDetailFragment).commit();
        setTab(officesButton, false);
        setTab(meButton, true);
        setTab(agentsButton, false);
    }

    //region ListingDetailFragment.OnFragmentInteractionListener

    @Override
    public void didCloseListingDetail() {
        VPLog.d(_TAG, "--- Start didCloseListingDetail ---");
        // The listings fragment is looked up by a tag equal to its class name, and may not be
        // attached here, hence the null check.
        PAListingsFragment frag = (PAListingsFragment) getSupportFragmentManager().findFragmentByTag(PAListingsFragment.class.getName());
        if (frag != null) {
            frag.hideDetailsTable();
        }
    }

    @Override
    public void didToggleAFavorite() {
        // Only logs, and no other action is taken.
        VPLog.d(_TAG, "--- Start didToggleAFavorite ---");
    }

    //endregion

    //region PAOfficesFragment.OnFragmentInteractionListener

    @Override
    public void moveToOfficeAgents(String cdOffice) {
        VPLog.d(_TAG, "--- Start moveToOfficeAgents ---");

        // Does nothing if the agents fragment was not found, and the current tab stays in place.
        if (agentsFragment != null) {
            selectedTab = _TAB_AGENTS;
            // The office code is set and the search query cleared before loadAgents runs, so the
            // load uses the new office and no leftover search text. Unlike didSelectAgentsTab,
            // this path keeps the code and triggers the load itself.
            agentsFragment.setCdOffice(cdOffice);
            agentsFragment.setSearchBarQuery("");
            KeyboardHelper.hide(this);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(officesFragment).hide(agentDetailFragment).show(agentsFragment).commit();
            setTab(officesButton, false);
            setTab(meButton, false);
            setTab(agentsButton, true);
            agentsFragment.loadAgents();
        }
    }

    //endregion
}
