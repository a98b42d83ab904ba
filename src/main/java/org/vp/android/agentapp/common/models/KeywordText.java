/*
 * Sugar ORM record for a keyword entry: its text, the field it belongs to, a last-updated date and
 * a frequency count. serialize and deserialize convert it to and from a JSONObject with keys id,
 * text, field, lastUpdated and frequency, storing the date as epoch milliseconds. This lets it be
 * kept as a JSON instance-state item and rebuilt later.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.VPLog;

@Table
public class KeywordText extends SugarRecord implements Serializable, SerializableInstanceStateItem {

    // Static properties
    @Ignore
    private static final String _TAG = KeywordText.class.getName();

    private Long id;
    String text;
    String field;
    Date lastUpdated;
    int frequency;

    public KeywordText(){

    }

    /**
     * lastUpdated is epoch milliseconds; for example, 1000 becomes a Date one second after the
     * epoch.
     */
    public KeywordText(String text, String field, long lastUpdated, int frequency) {
        this.text = text;
        this.field = field;
        this.lastUpdated = new Date(lastUpdated);
        this.frequency = frequency;
    }

    public String getText() {
        return text;
    }

    public String getField() {
        return field;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public JSONObject serialize() {
        // Each put has its own try, so one failure does not drop later keys. A null id, text or
        // field writes no key, because org.json's put removes the mapping for a null value.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("id", id);
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        try{
            jsonObject.put("text", text);
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        try{
            jsonObject.put("field", field);
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        // A null date writes no key; otherwise getTime stores milliseconds, which deserialize
        // turns back into a Date.
        if (lastUpdated != null) {
            try {
                jsonObject.put("lastUpdated", lastUpdated.getTime());
            } catch (JSONException je) {
                VPLog.w(_TAG, "error: " + je.toString());
            }
        }
        try{
            jsonObject.put("frequency", frequency);
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        return jsonObject;
    }

    @Override
    public void deserialize(JSONObject jsonObject) {
        try{
            // getLong throws when the key is missing or not numeric; the exception is logged and
            // the field keeps its prior value.
            id = jsonObject.getLong("id");
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        try{
            text = jsonObject.getString("text");
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        try{
            field = jsonObject.getString("field");
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
        // Checked with has first, so a missing date is skipped quietly instead of logged.
        if (jsonObject.has("lastUpdated")) {
            Long milliseconds = null;
            try {
                milliseconds = jsonObject.getLong("lastUpdated");
                lastUpdated = new Date(milliseconds);
            } catch (JSONException je) {
                VPLog.w(_TAG, "error: " + je.toString());
            }
        }
        try{
            // serialize always writes frequency, so in a round trip this read succeeds.
            frequency = jsonObject.getInt("frequency");
        }catch (JSONException je){
            VPLog.w(_TAG,"error: " + je.toString());
        }
    }
}
