/*
 * Holds one set of summary statistics for a results header and announces each update within the
 * app through a local broadcast that carries this object. setCount stores all five values before
 * it broadcasts, so receivers read the new ones. serialize and deserialize save and restore the
 * five strings under matching keys for instance state.
 */
package org.vp.android.agentapp.listingsearch.models;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPStatsHeaderHolder implements Serializable, SerializableInstanceStateItem {

    private String count;
    private String avg;
    private String min;
    private String max;
    private String sale;

    private static final String _TAG = VPStatsHeaderHolder.class.getName();

    /**
     * The context supplies both the broadcast action, read from a string resource, and the
     * LocalBroadcastManager instance; receivers must register for that same action to hear
     * updates.
     */
    public void setCount(Context context, String count, String avg, String min, String max, String sale) {
        this.count = count;
        this.avg = avg;
        this.min = min;
        this.max = max;
        this.sale = sale;

        Intent intent = new Intent(context.getResources().getString(R.string.kVPStatsHeaderHolderUpdateNotification));
        // The extra's key is this class's full name, so a receiver fetches the holder with
        // getSerializableExtra under that name.
        intent.putExtra(VPStatsHeaderHolder.class.getName(), this);

        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(context);
        mgr.sendBroadcast(intent);
    }

    public String getCount() { return count; }
    public String getAvg() { return avg; }
    public String getMin() { return min; }
    public String getMax() { return max; }
    public String getSale() { return sale; }

    //
    // org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem fields & methods
    //

    public JSONObject serialize() {
        // A null field is dropped by put rather than stored, so deserialize then keeps the
        // previous value for that field.
        JSONObject ret = new JSONObject();

        try { ret.put("count", count);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("avg", avg);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("min", min);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("max", max);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { ret.put("sale", sale);
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        return ret;
    }

    public void deserialize(JSONObject serializedItem) {
        // Each read has its own try: a missing key is logged and leaves that field at its old
        // value, while the other fields still load.
        try { count = serializedItem.getString("count");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { avg = serializedItem.getString("avg");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { min = serializedItem.getString("min");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { max = serializedItem.getString("max");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }

        try { sale = serializedItem.getString("sale");
        } catch (JSONException ex) { VPLog.w(_TAG, "error: " + ex.toString()); }
    }

}
