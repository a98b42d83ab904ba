/*
 * Shows a rounded, semi-transparent button row with an estimated driving time from the device's
 * last known location to a coordinate in the value map. Colours and the tap action come from the
 * map. The time is cached back into the same map under "time", so a later configure call for that
 * map shows it without a network call. With no cached time and both locations known, the cell asks
 * the Google Directions API for a driving route and fills the label when the response returns;
 * each failure path shows a fixed "unavailable" message instead.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPDriveDirectionsTableViewCell extends VPTableViewCell {
    private static final String _TAG = VPDriveDirectionsTableViewCell.class.getName();


    private TextView walkLabel;

    /**
     * Map most recently passed to configureCellForValues; the directions callback compares against
     * it to tell whether the cell has been rebound since the request was sent.
     */
    private HashMap<String, Object> boundValues;


    public VPDriveDirectionsTableViewCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_drive_directions_table_view_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);
        boundValues = values;

        final String bb = HashMapHelper.getString(values, "BB");
        String ic = HashMapHelper.getString(values, "IC");
        String c = HashMapHelper.getString(values, "C");

        final String time = HashMapHelper.getString(values, "time");

        Double lastKnownLatitude = VPAppManager.getInstance().getLastKnownLatitude();
        Double lastKnownLongitude = VPAppManager.getInstance().getLastKnownLongitude();

        // Read even when the keys are absent, but used in the request only when both LL_RES_LAT
        // and LL_RES_LONG are present.
        double lat = HashMapHelper.getDouble(values, "LL_RES_LAT");
        double lng = HashMapHelper.getDouble(values, "LL_RES_LONG");

        final String A = HashMapHelper.getString(values, "A");

        // Set action.
        if (values.containsKey("A")) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performActionIfAvailable(A, values);
                }
            });
        }

        // These defaults apply only when the key is missing; a present key is parsed with -1
        // passed as the fallback.
        int backgroundColor = Color.BLACK;
        if (values.containsKey("BB")) {
            backgroundColor = ColorHelper.parseColor(bb, -1);
        }

        if (values.containsKey("IC")) {
            ColorHelper.parseColor(ic, -1);
        }

        int textColor = Color.WHITE;
        if (values.containsKey("C")) {
            textColor = ColorHelper.parseColor(c, -1);
        }

        walkLabel = mView.findViewById(R.id.walkLabel);
        ImageView icon = mView.findViewById(R.id.icon);
        View buttonContainer = mView.findViewById(R.id.buttonContainer);


        // Create rounded corners background.
        buttonContainer.setBackgroundResource(R.drawable.rounded_drive_directions_view);
        // mutate gives this view its own drawable state, so changing the radius and colour here
        // does not alter other views that load the same rounded drawable resource.
        GradientDrawable backgroundGradient = (GradientDrawable) buttonContainer.getBackground().mutate();
        backgroundGradient.setCornerRadius(40f);
        // Keeps the parsed background's RGB but forces alpha to 178 of 255, about 70% opacity; for
        // example, a pure red background becomes argb(178, 255, 0, 0).
        backgroundGradient.setColor(Color.argb(178, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));

        icon.setColorFilter(textColor);

        walkLabel.setTextColor(textColor);

        // An empty or absent "time" means no earlier response has filled this map.
        if (!StringHelper.isStringValid(time)) {
            // No cached value, perform fetch.

            if (lastKnownLatitude != null && lastKnownLongitude != null && values.containsKey("LL_RES_LAT") && values.containsKey("LL_RES_LONG")) {
                VPAgentApiClient client = VPAgentApiClient.getInstance();
                // Double concatenation gives text such as "40.5,-74.0"; Uri.encode turns the comma
                // into %2C, so the query parameter reads 40.5%2C-74.0.
                String origin = lastKnownLatitude + "," + lastKnownLongitude;
                String destination = lat + "," + lng;
                String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_GOOGLE_MAPS_API_KEY&mode=driving&origin=" + Uri.encode(origin) + "&destination=" + Uri.encode(destination);

                // The response arrives later. It writes into the values map captured here and
                // updates walkLabel only while this cell is still bound to that map.
                client.get(mView.getContext(), url, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        // A response for a map this cell no longer shows is dropped without
                        // caching its time, so the next bind of that map sends a new request.
                        if (boundValues != values) {
                            return;
                        }
                        HashMap<String, Object> response = (HashMap<String, Object>) result;

                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                            // Walks routes[0].legs[0].duration.text of the JSON; an empty routes
                            // or legs list, or a duration without text, falls through to the
                            // unavailable message.
                            ArrayList<Object> routes = HashMapHelper.getArrayList(HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON")), "routes");
                            if (routes.size() > 0) {
                                ArrayList<Object> legs = HashMapHelper.getArrayList((HashMap<String, Object>) routes.get(0), "legs");
                                if (legs.size() > 0) {
                                    HashMap<String, Object> leg = HashMapHelper.getHashMap((HashMap<String, Object>) legs.get(0), "duration");

                                    if (leg.containsKey("text")) {
                                        // Caching into values makes the next configure call for
                                        // this row take the cached branch; for example, "12 mins"
                                        // yields "Driving Directions\n12 mins from you."
                                        values.put("time", HashMapHelper.getString(leg, "text"));

                                        String t = "Driving Directions\n" + HashMapHelper.getString(leg, "text") + " from you.";

                                        AnimationHelper.animateTextChange(mView.getContext(), walkLabel, t);
                                    } else {
                                        VPLog.d(_TAG, "Didn't get any duration information from maps.googleapis.com");
                                        setTimeUnavailable();
                                    }
                                } else {
                                    VPLog.d(_TAG, "Didn't get any legs from maps.googleapis.com");
                                    setTimeUnavailable();
                                }
                            } else {
                                VPLog.d(_TAG, "Didn't get any routes from maps.googleapis.com");
                                setTimeUnavailable();
                            }
                        } else {
                            VPLog.d(_TAG, "Didn't receive status OK from maps.googleapis.com: " + response.get("RESPONSE_CODE"));
                            setTimeUnavailable();
                        }
                    }
                });
            } else {
                // Logs each missing input separately before giving up, so the log shows every
                // reason at once.
                if (lastKnownLatitude == null) VPLog.d(_TAG, "lastKnownLatitude is null");
                if (lastKnownLongitude == null) VPLog.d(_TAG, "lastKnownLongitude is null");

                if (!values.containsKey("LL_RES_LAT")) {
                    VPLog.d(_TAG, "values does not contain LL_RES_LAT");
                }

                if (!values.containsKey("LL_RES_LONG")) {
                    VPLog.d(_TAG, "values does not contain LL_RES_LONG");
                }

                setTimeUnavailable();
            }
        } else {
            // There is a cached value, use it.
            VPLog.d(_TAG, "Using cached time");

            // Unlike the fetched path, the cached text is set directly, without animation.
            walkLabel.setText("Driving Directions\n" + time + " from you.");
        }
    }

    private void setTimeUnavailable() {
        walkLabel.setText("Driving Directions\nTime estimate unavailable.");
    }

}
