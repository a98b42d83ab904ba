package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * A search the user ran on the map: its name, when it ran, and the search arguments as JSON text.
 * SearchActivity keeps the newest five; VPRecentSearchFragment lists them.
 */
@Table
public class RecentSearch extends SugarRecord implements SerializableInstanceStateItem {

    @Ignore
    private static final String _TAG = RecentSearch.class.getName();

    private Long id;

    String name;
    Date date;
    String search;

    public RecentSearch() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * date is written as milliseconds and left out when null.
     */
    @Override
    public JSONObject serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("search", search);
            if (date != null) {
                jsonObject.put("date", date.getTime());
            }
        } catch (JSONException je) {
            VPLog.w(_TAG, "error: " + je.toString());
        }
        return jsonObject;
    }

    /**
     * Missing keys leave their fields unchanged.
     */
    @Override
    public void deserialize(JSONObject jsonObject) {
        id = jsonObject.has("id") ? jsonObject.optLong("id") : id;
        name = jsonObject.has("name") ? jsonObject.optString("name") : name;
        search = jsonObject.has("search") ? jsonObject.optString("search") : search;
        if (jsonObject.has("date")) {
            date = new Date(jsonObject.optLong("date"));
        }
    }
}
