/*
 * Shows a contact's social lookup results as one flat list. Each group in the social info passed
 * through the Intent becomes a gray title row followed by its layout rows, displayed by
 * CellAdapter. The contact name heads the screen on the app's primary color. Large lists survive
 * recreation through InstanceStateHelper under a generated key, with only that key and the small
 * values kept in the Bundle. The list is rebuilt on every resume, and tapping a row opens its link
 * through a browser chooser.
 */
package org.vp.android.agentapp.contactmanagement.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMSocialActivity extends VPUniversalActivity {
    private static final String _TAG = VPCMSocialActivity.class.getName();
    /**
     * Bundle key under which the generated InstanceStateHelper key is saved.
     */
    private static final String INSTANCE_STATE_KEY = VPCMSocialActivity.class.getName() + "INSTANCE_STATE_KEY";

    // public member variables
    public static final String ARG_SOCIAL_G_INFO = "ARG_SOCIAL_G_INFO";
    public static final String ARG_CONTACT_NAME = "ARG_CONTACT_NAME";

    // private member variables
    private ArrayList<HashMap<String, Object>> socialGInfo;
    /**
     * Rows handed to CellAdapter. The same list instance is cleared and refilled, so an existing
     * adapter sees the new rows.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private String contactName;
    private RecyclerView tableView;

    private int primaryColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_cm_social);

        // Intent extras are read only on a fresh start; after recreation every value comes from
        // the saved state instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra(VPCMSocialActivity.ARG_SOCIAL_G_INFO)) {
                    this.socialGInfo = (ArrayList<HashMap<String, Object>>) intent
                            .getSerializableExtra(VPCMSocialActivity.ARG_SOCIAL_G_INFO);
                }

                if (intent.hasExtra(VPCMSocialActivity.ARG_CONTACT_NAME)) {
                    this.contactName = intent.getStringExtra(VPCMSocialActivity.ARG_CONTACT_NAME);
                }
            }

            // Gray is passed as the default for the configured primary color.
            this.primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.GRAY);
        } else {
            this.restoreSavedInstanceState(savedInstanceState);
        }

        TextView nameTextView = (TextView) this.findViewById(R.id.name);
        this.tableView = (RecyclerView) this.findViewById(R.id.tableView);

        nameTextView.setText(this.contactName);
        nameTextView.setBackgroundColor(this.primaryColor);
    }

    @Override
    public void onResume()  {
        super.onResume();
        // The list is rebuilt on each resume, so rows restored from saved state are cleared and
        // regenerated from socialGInfo.
        this.reloadData ();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new key is generated on each save. Only the key goes in the Bundle, while the lists
        // are held by InstanceStateHelper.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        // put serializable object
        if (this.socialGInfo != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "socialGInfo", this.socialGInfo);
        }

        if (this.contactName != null) {
            outState.putString("contactName", this.contactName);
        }

        outState.putInt("primaryColor", this.primaryColor);

        if (this.flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", this.flattenedCells);
        }
    }

    /**
     * Stored lists are deleted and the key is removed once read, so a save can be restored only
     * once.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY))
            {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                this.socialGInfo = InstanceStateHelper.restoreArrayList(instanceStateKey, "socialGInfo");
                this.flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("contactName")) {
                this.contactName = savedInstanceState.getString("contactName");
            }

            if (savedInstanceState.containsKey("primaryColor")) {
                this.primaryColor = savedInstanceState.getInt("primaryColor");
            }
        }
    }

    /**
     * Each group yields one title row plus its layout rows: for group A with two rows and group B
     * with one, the list becomes title A, A1, A2, title B, B1.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        if (this.flattenedCells == null) {
            this.flattenedCells = new ArrayList<>();
        } else {
            this.flattenedCells.clear();
        }

        for (HashMap<String, Object> map : this.socialGInfo) {
            ArrayList<HashMap<String, Object>> layout = HashMapHelper.getArrayList(map, "layout");
            String lookup = HashMapHelper.getString(map, "lookup");

            HashMap<String, Object> titleMap = new HashMap<>();
            titleMap.put("cell", "VPSimpleItemTableViewCell");
            titleMap.put("V", "    Results for \"" + lookup + "\"");
            titleMap.put("TC", Color.GRAY);

            this.flattenedCells.add(titleMap);

            for (HashMap<String, Object> m: layout)    {
                // The layout maps are changed in place: each gets VA set to "didSelectRow", the
                // name of this activity's row selection method.
                m.put("VA", "didSelectRow");
                this.flattenedCells.add(m);
            }
        }

        this.tableView.setHasFixedSize(true);
        this.tableView.setLayoutManager(new LinearLayoutManager(this));
        // An existing adapter already holds flattenedCells, so it is only notified; a new adapter
        // is created on the first load.
        CellAdapter adapter = (CellAdapter) this.tableView.getAdapter();
        if (adapter == null) {
            CellAdapter cellAdapter = new CellAdapter(this, this, this.flattenedCells);
            cellAdapter.setCellTypeKey("cell");
            this.tableView.setAdapter(cellAdapter);
        } else {
            adapter.setCellTypeKey("cell");
            adapter.notifyDataSetChanged();
        }
    }

    public void didSelectRow(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");

        String nativeUrl = HashMapHelper.getString(item, "nativeurl");
        String urlStr = HashMapHelper.getString(item, "url");

        // nativeurl wins when it is present and valid; otherwise url is used without any check.
        if (item.containsKey("nativeurl") && StringHelper.isStringValid(nativeUrl)) {
            ShareHelper.createBrowserChooser(this, nativeUrl);
        } else {
            ShareHelper.createBrowserChooser(this, urlStr);
        }
    }
}
