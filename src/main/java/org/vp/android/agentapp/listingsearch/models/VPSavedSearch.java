/*
 * Models one saved search. It is filled either from a map with upper-case keys or from its own
 * JSON snapshot, and it writes that snapshot back out for saving instance state.
 * loadSavedSearchFromMap sets every field, including the search parameters, while
 * refreshSavedSearchOptions updates the same descriptive fields but leaves the parameters as they
 * are. serialize and deserialize use matching camel-case keys, and each field is guarded on its
 * own, so one failing key costs only that field.
 */
package org.vp.android.agentapp.listingsearch.models;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPSavedSearch implements Serializable, SerializableInstanceStateItem {
    /**
     * Search criteria keyed by name. Only loadSavedSearchFromMap, setParameters and deserialize
     * replace this map.
     */
    private HashMap<String, Object> parameters;
    private int cdSearchID;
    private String nmSearch;
    private String firstName;
    private String lastName;
    private String contactName;
    private int cdContact;
    private boolean fgNotifications;
    private boolean fgEmail;
    private String cc;
    private String bcc;

    private static final String _TAG = VPSavedSearch.class.getName();

    /**
     * The map keys differ from the JSON keys used in serialize: FG_EMAILS feeds fgEmail and
     * FG_ALERTS feeds fgNotifications. firstName and lastName have no getter and leave this object
     * only through serialize.
     */
    public void loadSavedSearchFromMap(HashMap<String, Object>data) {
        this.nmSearch = HashMapHelper.getString(data, "NM_SEARCH");
        this.parameters = HashMapHelper.getHashMap(data, "PARAMETERS");

        this.firstName = HashMapHelper.getString(data, "FIRSTNAME");
        this.lastName =  HashMapHelper.getString(data, "LASTNAME");
        this.contactName =  HashMapHelper.getString(data, "NAME");
        this.cdContact = HashMapHelper.getInt(data,"CD_CONTACT");
        this.cdSearchID = HashMapHelper.getInt(data,"CD_SEARCHID");
        this.cc = HashMapHelper.getString(data,"CC");
        this.bcc = HashMapHelper.getString(data,"BCC");
        this.fgEmail = HashMapHelper.getBoolean(data, "FG_EMAILS");
        this.fgNotifications = HashMapHelper.getBoolean(data, "FG_ALERTS");
    }

    /**
     * Same assignments as loadSavedSearchFromMap except PARAMETERS, so the criteria already held
     * survive an update of the name, contact, copy addresses and flags.
     */
    public void refreshSavedSearchOptions(HashMap<String, Object>data) {
        this.nmSearch = HashMapHelper.getString(data,"NM_SEARCH");
        this.firstName =  HashMapHelper.getString(data,"FIRSTNAME");
        this.lastName =  HashMapHelper.getString(data,"LASTNAME");
        this.contactName =  HashMapHelper.getString(data, "NAME");
        this.cdContact = HashMapHelper.getInt(data, "CD_CONTACT");
        this.cdSearchID = HashMapHelper.getInt(data, "CD_SEARCHID");
        this.cc = HashMapHelper.getString(data,"CC");
        this.bcc = HashMapHelper.getString(data, "BCC");
        this.fgEmail = HashMapHelper.getBoolean(data, "FG_EMAILS");
        this.fgNotifications = HashMapHelper.getBoolean(data, "FG_ALERTS");
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    /**
     * Stores the given map by reference, so later changes the caller makes to it show through
     * getParameters and serialize.
     */
    public void setParameters(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    public int getCdSearchID() {
        return cdSearchID;
    }

    public String getNmSearch() {
        return nmSearch;
    }

    public String getContactName() {
        return contactName;
    }

    public int getCdContact() {
        return cdContact;
    }

    public boolean getFgEmail() {
        return fgEmail;
    }

    public boolean getFgNotifications() {
        return fgNotifications;
    }

    public String getCC() {
        return cc;
    }

    public String getBCC() {
        return bcc;
    }


    //
    // org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem fields & methods
    //
    
    public JSONObject serialize() {
        // Each put has its own try, so a failure on one key is logged and the remaining keys are
        // still written. A null string field is dropped by put rather than stored, so the snapshot
        // lacks that key and deserialize keeps the field's previous value.
        JSONObject ret = new JSONObject();

        try { ret.put("cdSearchID", cdSearchID);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("cdContact", cdContact);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("contactName", contactName);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("nmSearch", nmSearch);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("firstName", firstName);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("lastName", lastName);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("fgEmail", fgEmail);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("fgNotifications", fgNotifications);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("cc", cc);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("bcc", bcc);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        // The parameters map is written as a nested JSON object so that deserialize can read it
        // back with getJSONObject under the same key.
        try { ret.put("parameters", HashMapHelper.hashMapToJsonObject(parameters));
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        return ret;
    }

    /**
     * Reads the keys written by serialize. A missing key throws, is logged, and leaves only that
     * field at its previous value. For example, a snapshot without "cc" keeps whatever cc held
     * before, while bcc and the rest still load.
     */
    public void deserialize(JSONObject serializedItem) {
        try { cdSearchID = serializedItem.getInt("cdSearchID");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { cdContact = serializedItem.getInt("cdContact");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { contactName = serializedItem.getString("contactName");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { nmSearch = serializedItem.getString("nmSearch");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { firstName = serializedItem.getString("firstName");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { lastName = serializedItem.getString("lastName");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { fgEmail = serializedItem.getBoolean("fgEmail");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { fgNotifications = serializedItem.getBoolean("fgNotifications");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { cc = serializedItem.getString("cc");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { bcc = serializedItem.getString("bcc");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        // Rebuilds the parameters map from the nested object that serialize wrote under
        // "parameters".
        try { parameters = HashMapHelper.jsonObjectToHashMap(serializedItem.getJSONObject("parameters"));
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }
    }
}
