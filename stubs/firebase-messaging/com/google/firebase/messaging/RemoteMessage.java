// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging). The served AAR needs a
// Firebase project configuration and Google Play services, which this app does not have. Written
// from this app's calls only.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A received push: its data payload. */
public final class RemoteMessage {
    private final Map<String, String> data;

    /** A message whose data are the string extras of the bundle. */
    public RemoteMessage(Bundle extras) {
        Map<String, String> map = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) map.put(key, (String) value);
            }
        }
        data = Collections.unmodifiableMap(map);
    }

    public Map<String, String> getData() { return data; }
}
