/*
 * Lets an object save its state to JSON and restore it.
 */
package org.vp.android.agentapp.common.interfaces;

import org.json.JSONObject;

public interface SerializableInstanceStateItem {

    public JSONObject serialize();
    public void deserialize(JSONObject jsonObject);

}
