/*
 * Pages a flat list of point-of-interest maps through a ViewPager, four entries per page, and
 * reports a tap on any entry by its position in the original list. The constructor splits the list
 * into groups of up to four and writes each entry's original position into the map under
 * "POI_INDEX". instantiateItem then inflates poi_view and fills one slot for each entry in the
 * group, using the image URL from "I" and the text from "T". It also wires each slot's click to
 * the listener. The adapter adds and removes page views itself, and the inflated view also serves
 * as the page's key object.
 */
package org.vp.android.agentapp.listingsearch.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class POIAdapter extends PagerAdapter {
    private static final String _TAG = POIAdapter.class.getCanonicalName();


    /**
     * Receives the entry's index in the list given to the constructor, not its slot within a page.
     */
    public interface POIInteractionListener {
        void poiSelected(int index);
    }

    /**
     * One inner list per page, each holding one to four entries, so its size is the page count.
     */
    private ArrayList<ArrayList<HashMap<String, Object>>> pois = new ArrayList<ArrayList<HashMap<String, Object>>>();
    private POIInteractionListener listener;

    /**
     * Example: 10 entries give pages holding indexes 0–3, 4–7 and 8–9, so getCount returns 3. An
     * empty list gives no pages. The caller's own maps are changed, because each one gains a
     * "POI_INDEX" key.
     */
    public POIAdapter(ArrayList<HashMap<String, Object>> pois, POIInteractionListener listener) {
        super();

        // Group the POIs into pages of up to four entries, remembering each one's original index
        for (int i = 0; i < pois.size(); i+=4) {
            ArrayList<HashMap<String, Object>> set = new ArrayList<HashMap<String, Object>>();

            if (i < pois.size()) {
                HashMap<String, Object> poi = pois.get(i);
                poi.put("POI_INDEX", i);
                set.add(poi);
            }

            // Later slots are each guarded, so the last page can hold fewer than four entries.
            if (i + 1 < pois.size()) {
                HashMap<String, Object> poi = pois.get(i+1);
                poi.put("POI_INDEX", i+1);
                set.add(poi);
            }

            if (i + 2 < pois.size()) {
                HashMap<String, Object> poi = pois.get(i+2);
                poi.put("POI_INDEX", i+2);
                set.add(poi);
            }

            if (i + 3 < pois.size()) {
                HashMap<String, Object> poi = pois.get(i+3);
                poi.put("POI_INDEX", i+3);
                set.add(poi);
            }

            this.pois.add(set);
        }

        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view itself as the key, so the key and the page
        // view are the same object.
        return view.equals(o);
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        // Inflated without a parent so that it can be attached explicitly with addView at the end.
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.poi_view, null);

        final ArrayList<HashMap<String, Object>> data = this.pois.get(position);

        // Slots past the group's size are left as poi_view defines them. With a last page of two
        // entries, slots 3 and 4 are not filled or made clickable.
        if (data.size() > 0) {
            final String url = HashMapHelper.getString(data.get(0), "I"), 
                    text = HashMapHelper.getString(data.get(0), "T");

            // Copied into a final local so that the click handler reports this entry's index in
            // the original list.
            final int POI_INDEX = HashMapHelper.getInt(data.get(0), "POI_INDEX");

            View poiContainer = layout.findViewById(R.id.item1Container);
            ImageView poiIcon =layout.findViewById(R.id.icon1);
            TextView label = layout.findViewById(R.id.label1);

            poiContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (listener != null)
                        listener.poiSelected(POI_INDEX);
                }
            });

            // Picasso loads the image asynchronously and sets it on the icon once it arrives.
            Picasso.get().load(url).into(poiIcon);
            label.setText(text);
        }

        if (data.size() > 1) {
            final String url = HashMapHelper.getString(data.get(1), "I"),
                    text = HashMapHelper.getString(data.get(1), "T");

            final int POI_INDEX = HashMapHelper.getInt(data.get(1), "POI_INDEX");

            View poiContainer = layout.findViewById(R.id.item2Container);
            ImageView poiIcon =layout.findViewById(R.id.icon2);
            TextView label = layout.findViewById(R.id.label2);

            poiContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.poiSelected(POI_INDEX);
                }
            });

            Picasso.get().load(url).into(poiIcon);
            label.setText(text);
        }

        if (data.size() > 2) {
            final String url = HashMapHelper.getString(data.get(2), "I"),
                    text = HashMapHelper.getString(data.get(2), "T");

            final int POI_INDEX = HashMapHelper.getInt(data.get(2), "POI_INDEX");

            View poiContainer = layout.findViewById(R.id.item3Container);
            ImageView poiIcon =layout.findViewById(R.id.icon3);
            TextView label = layout.findViewById(R.id.label3);

            poiContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.poiSelected(POI_INDEX);
                }
            });

            Picasso.get().load(url).into(poiIcon);
            label.setText(text);
        }

        if (data.size() > 3) {
            final String url = HashMapHelper.getString(data.get(3), "I"),
                    text = HashMapHelper.getString(data.get(3), "T");

            final int POI_INDEX = HashMapHelper.getInt(data.get(3), "POI_INDEX");

            View poiContainer = layout.findViewById(R.id.item4Container);
            ImageView poiIcon =layout.findViewById(R.id.icon4);
            TextView label = layout.findViewById(R.id.label4);

            poiContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.poiSelected(POI_INDEX);
                }
            });

            Picasso.get().load(url).into(poiIcon);
            label.setText(text);
        }

        // The pager needs instantiateItem to attach the page to the container before returning its
        // key.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager)container).removeView((View)object);
    }
}
