/*
 * Renders a tappable walking-directions button whose label shows the walk time from the device's
 * last known position to a destination. configureCellForValues colors the button from BB and C. It
 * then either reuses a duration cached under time or asks the Google Maps Directions API for a
 * walking route through VPAgentApiClient. The asynchronous callback takes the duration of the
 * first leg of the first route from the JSON and stores it back into the same values map, so later
 * configurations skip the request. It then animates that duration into the label, and every
 * failure branch falls back to an unavailable message.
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

public class VPWalkDirectionsTableViewCell extends VPTableViewCell {

  //region ==================== CONSTANTS ====================

  private static final String _TAG = VPWalkDirectionsTableViewCell.class.getName();

  //endregion

  //region ==================== FIELDS ====================

  private TextView walkLabel;

  //endregion

  //region ==================== SETUP ====================

  public VPWalkDirectionsTableViewCell(Object parent, ViewGroup tableView) {
    super(parent, tableView);
    mView = LayoutInflater.from(ctx).inflate(R.layout.vp_walk_directions_table_view_cell, tableView, false);
  }

  //endregion

  //region ==================== HELPER METHODS ====================

  @Override
  public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
    super.configureCellForValues(ctx, values);

    // These defaults apply only when BB, IC or C is absent. A present value is parsed with
    // Color.WHITE passed as the fallback instead.
    int backgroundColor = Color.BLACK;
    int iconColor = Color.WHITE;
    int labelColor = Color.WHITE;

    String bb = HashMapHelper.getString(values, "BB");
    String ic = HashMapHelper.getString(values, "IC");
    String c = HashMapHelper.getString(values, "C");
    String time = HashMapHelper.getString(values, "time");

    Double latitude = VPAppManager.getInstance().getLastKnownLatitude();
    Double longitude = VPAppManager.getInstance().getLastKnownLongitude();

    final double destLat = HashMapHelper.getDouble(values, "LL_RES_LAT");
    final double destLong = HashMapHelper.getDouble(values, "LL_RES_LONG");

    final String action = HashMapHelper.getString(values, "A");
    if (values.containsKey("A")) {
      mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          performActionIfAvailable(action, values);
        }
      });
    }

    if (values.containsKey("BB")) {
      backgroundColor = ColorHelper.parseColor(bb, Color.WHITE);
    }
    if (values.containsKey("IC")) {
      iconColor = ColorHelper.parseColor(ic, Color.WHITE);
    }
    if (values.containsKey("C")) {
      labelColor = ColorHelper.parseColor(c, Color.WHITE);
    }

    walkLabel = ((TextView) mView.findViewById(R.id.walkLabel));
    ImageView icon = ((ImageView) mView.findViewById(R.id.icon));
    View buttonContainer = mView.findViewById(R.id.buttonContainer);

    // The drawable resource is set before getBackground, so the cast to GradientDrawable and the
    // changes below act on that shape. setCornerRadius takes the 40 in pixels.
    buttonContainer.setBackgroundResource(R.drawable.rounded_walk_directions_view);
    GradientDrawable drawable = (GradientDrawable) buttonContainer.getBackground();
    drawable.setCornerRadius(40);
    // Keeps the RGB of backgroundColor but forces alpha to 178 of 255, about 70% opaque; the black
    // default gives argb(178, 0, 0, 0).
    drawable.setColor(Color.argb(178, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
    // the icon is tinted with the label color
    icon.setColorFilter(labelColor);
    walkLabel.setTextColor(labelColor);

    // A valid cached time skips the network entirely. Otherwise both device coordinates and both
    // destination keys must exist before a request is made.
    if (!StringHelper.isStringValid(time)) {
      // Each missing input is logged separately, so the log shows which of the four caused the
      // unavailable message.
      if (latitude == null || longitude == null || !values.containsKey("LL_RES_LAT") || !values.containsKey("LL_RES_LONG")) {
        if (latitude == null) {
          VPLog.d(_TAG, "lastKnownLatitude is null");
        }
        if (longitude == null) {
          VPLog.d(_TAG, "lastKnownLongitude is null");
        }
        if (!values.containsKey("LL_RES_LAT")) {
          VPLog.d(_TAG, "values does not contain LL_RES_LAT");
        }
        if (!values.containsKey("LL_RES_LONG")) {
          VPLog.d(_TAG, "values does not contain LL_RES_LONG");
        }
        setTimeUnavailable();
      }
      else {
        // Uri.encode escapes the comma in each coordinate pair, so a position of 40.5, -73.25 is
        // sent as origin=40.5%2C-73.25.
        String url = "https://maps.googleapis.com/maps/api/directions/json?key=" + "YOUR_GOOGLE_MAPS_API_KEY" + "&mode=walking&origin=" + Uri.encode(latitude + "," + longitude) + "&destination=" + Uri.encode(destLat + "," + destLong);
        VPAgentApiClient.getInstance().get(mView.getContext(), url, new VPCallback() {
          @Override
          public void onPostExecute(Object result) {
            HashMap<String, Object> response = (HashMap<String, Object>) result;
            boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");
            if (isSuccessful) {
              // The response map carries IS_SUCCESSFUL, RESPONSE_JSON and RESPONSE_CODE. The JSON
              // is converted to nested HashMaps and ArrayLists so the routes, legs and duration
              // path can be walked with HashMapHelper.
              HashMap<String, Object> jsonResponse = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
              ArrayList<Object> list = HashMapHelper.getArrayList(jsonResponse, "routes");
              if (list.size() > 0) {
                // Only the first route and, below, its first leg are read; any further routes or
                // legs are ignored.
                HashMap<String, Object> map = (HashMap<String, Object>) list.get(0);

                list = HashMapHelper.getArrayList(map, "legs");
                if (list.size() > 0) {
                  map = (HashMap<String, Object>) list.get(0);

                  map = HashMapHelper.getHashMap(map, "duration");
                  if (map.containsKey("text")) {
                    String time = HashMapHelper.getString(map, "text");
                    // Storing the duration text in values makes the next configureCellForValues
                    // call with this map take the cached branch. For a text of 5 mins, the label
                    // becomes Walking Directions, a newline, then 5 mins from you.
                    values.put("time", time);
                    AnimationHelper.animateTextChange(mView.getContext(), walkLabel, "Walking Directions\n" + HashMapHelper.getString(map, "text") + " from you.");
                  }
                  else {
                    VPLog.d(_TAG, "Didn't get any duration information from maps.googleapis.com");
                    setTimeUnavailable();
                  }
                }
                else {
                  VPLog.d(_TAG, "Didn't get any legs from maps.googleapis.com");
                  setTimeUnavailable();
                }
              }
              else {
                VPLog.d(_TAG, "Didn't get any routes from maps.googleapis.com");
                setTimeUnavailable();
              }
            }
            else {
              VPLog.d(_TAG, "Didn't receive status OK from maps.googleapis.com: " + response.get("RESPONSE_CODE"));
              setTimeUnavailable();
            }
          }
        });
      }
    }
    else {
      VPLog.d(_TAG, "Using cached time");
      // Set directly here, while the network path animates the change.
      walkLabel.setText("Walking Directions\n" + time + " from you.");
    }
  }

  /**
   * Shared by every failure path, both before the request and inside the callback.
   */
  private void setTimeUnavailable() {
    walkLabel.setText("Walking Directions\nTime estimate unavailable.");
  }

  //endregion
}
