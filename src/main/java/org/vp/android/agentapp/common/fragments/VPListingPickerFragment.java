/*
 * Lets the user pick a real-estate listing, either from their own listings fetched from
 * "searchListings/templateSummarySearchMyListings" or from a remote text search against
 * "searchListings/templateSummarySearchOnText". Each server row is a positional list of strings.
 * Rows are copied into selectedListings, which is either filtered locally or replaced by search
 * results, then converted into flattenedCells maps for CellAdapter. The mode is tracked both by
 * isSearchingText and by which of the two buttons is underlined. Tapping a row reports the
 * listing's codes to the host through OnFragmentInteractionListener and pops the fragment off the
 * back stack.
 */
package org.vp.android.agentapp.common.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPListingPickerFragment extends Fragment
{
    private static final String _TAG = VPListingPickerFragment.class.getName();
    /**
     * Bundle key under which only the generated InstanceStateHelper key is stored; the listing
     * lists themselves are kept by InstanceStateHelper under that key, not in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPListingPickerFragment.class.getName() + "INSTANCE_STATE_KEY";

    private static final String ARG_SHOULD_USE_MY_LISTINGS_AS_DEFAULT = "ARG_SHOULD_USE_MY_LISTINGS_AS_DEFAULT";

    /**
     * Positional indices into each listing row (an ArrayList<String> from the response's
     * "summary"). Every row read here must have at least six entries, or get() throws. City is
     * only ever shown appended to the address.
     */
    private static final int L_CD_MLS = 0;
    private static final int L_MLS_NUMBER = 1;
    private static final int L_LISTINGADDR1 = 2;
    private static final int L_LISTINGCITY = 3;
    private static final int L_LISTINGSTATUS = 4;
    private static final int L_LISTING_PRICE = 5;

    private View mView;
    /**
     * Progress view handed to VPAgentApiClient.post for both requests.
     */
    private View pb;

    private RecyclerView table;

    private Button findListings;
    private Button currentListings;
    private SearchView searchBar;

    private TextView mlsLabel;
    private TextView mlsSort;
    private TextView addressLabel;
    private TextView addressSort;
    private TextView statusLabel;
    private TextView statusSort;
    private TextView priceLabel;
    private TextView priceSort;

    /**
     * True while in "find listings" mode, where typed text goes to the server; false in "current
     * listings" mode, where text filters allCurrentListings locally. onAttach sets it to true, and
     * restored state may override that.
     */
    private boolean isSearchingText;
    private boolean shouldUseMyListingsAsDefault;
    /**
     * Shared request parameters. getListingsWithText writes "textString" into it, and
     * getCurrentListings posts the same map, so a previous search text is also sent with the
     * my-listings request.
     */
    private HashMap<String, Object> parms;
    /**
     * Cache of the user's own listings, replaced whenever getCurrentListings succeeds.
     */
    private ArrayList<ArrayList<String>> allCurrentListings;
    /**
     * Rows currently shown, in display order. Its positions must match flattenedCells one to one
     * for didSelectRow to map a tapped cell back to its listing.
     */
    private ArrayList<ArrayList<String>> selectedListings;
    private ArrayList<ArrayList<String>> remoteListings;
    /**
     * Cell maps built from selectedListings. The same list instance is cleared and refilled, so
     * the adapter created in reloadData keeps seeing current data.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    private OnFragmentInteractionListener mListener;

    public VPListingPickerFragment()
    {
        // Required empty public constructor
    }

    /**
     * No arguments are set, so shouldUseMyListingsAsDefault stays false.
     */
    public static VPListingPickerFragment newInstance()
    {
        return new VPListingPickerFragment();
    }

    /**
     * When the flag is true, onCreateView switches to the user's own listings and starts fetching
     * them as soon as the view is built.
     */
    public static VPListingPickerFragment newInstance(boolean shouldUseMyListingsAsDefault)
    {
        VPListingPickerFragment fragment = new VPListingPickerFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_USE_MY_LISTINGS_AS_DEFAULT, shouldUseMyListingsAsDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onAttach; a value restored later in onCreateView can still override the argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            shouldUseMyListingsAsDefault = getArguments().getBoolean(ARG_SHOULD_USE_MY_LISTINGS_AS_DEFAULT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment

        restorSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_listing_picker, container, false);
        pb = mView.findViewById(R.id.fragment_vp_listing_picker_progress_bar);

        table = (RecyclerView) mView.findViewById(R.id.table);

        Button cancelBT = (Button) mView.findViewById(R.id.cancelButton);

        TextView headerLabel = (TextView) mView.findViewById(R.id.header);

        searchBar = (SearchView) mView.findViewById(R.id.searchView);
        findListings = (Button) mView.findViewById(R.id.findListing);
        currentListings = (Button) mView.findViewById(R.id.currentListings);

        mlsLabel = (TextView) mView.findViewById(R.id.mlsLabel);
        mlsSort = (TextView) mView.findViewById(R.id.mlsSort);
        addressLabel = (TextView) mView.findViewById(R.id.addressLabel);
        addressSort = (TextView) mView.findViewById(R.id.addressSort);
        statusLabel = (TextView) mView.findViewById(R.id.statusLabel);
        statusSort = (TextView) mView.findViewById(R.id.statusSort);
        priceLabel = (TextView) mView.findViewById(R.id.priceLabel);
        priceSort = (TextView) mView.findViewById(R.id.priceSort);

        View searchContainer = mView.findViewById(R.id.searchContainer);

        cancelBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack();
            }
        });
        findListings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                findListingSelected();
            }
        });
        currentListings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                currentListingSelected();
            }
        });

        // Both submit and each keystroke go through textDidChange, so in find mode every change
        // posts a request. getListingsWithText cancels the earlier one first.
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                KeyboardHelper.hide(getActivity());
                textDidChange(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                textDidChange(newText);
                return true;
            }
        });

        // Tapping anywhere in the search container toggles the SearchView between its icon and its
        // expanded field.
        searchContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchBar.setIconified(!searchBar.isIconified());
            }
        });

        // The four header handlers follow the same three-state cycle. If the tapped arrow is
        // neither sort_up_down nor sort_down, it becomes sort_down and sorts descending; otherwise
        // it becomes sort_up and sorts ascending. From neutral, the first tap gives ascending, the
        // second descending and the third ascending again. The other three arrows are reset to
        // neutral.
        mlsSort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                boolean asc;

                TextView sort = (TextView) v;

                if (!sort.getText().toString().equals(getString(R.string.sort_up_down)) && !sort.getText().toString().equals(getString(R.string.sort_down)))
                {
                    sort.setText(getResources().getString(R.string.sort_down));

                    asc = false;
                } else
                {
                    sort.setText(getResources().getString(R.string.sort_up));
                    asc = true;
                }

                sortByColumn(L_MLS_NUMBER, asc);

                addressSort.setText(getString(R.string.sort_up_down));
                statusSort.setText(getString(R.string.sort_up_down));
                priceSort.setText(getString(R.string.sort_up_down));
            }
        });

        addressSort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                boolean asc;

                TextView sort = (TextView) v;

                if (!sort.getText().toString().equals(getString(R.string.sort_up_down)) && !sort.getText().toString().equals(getString(R.string.sort_down)))
                {
                    sort.setText(getResources().getString(R.string.sort_down));

                    asc = false;
                } else
                {
                    sort.setText(getResources().getString(R.string.sort_up));
                    asc = true;
                }

                sortByColumn(L_LISTINGADDR1, asc);

                mlsSort.setText(getString(R.string.sort_up_down));
                statusSort.setText(getString(R.string.sort_up_down));
                priceSort.setText(getString(R.string.sort_up_down));
            }
        });

        statusSort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                boolean asc;

                TextView sort = (TextView) v;

                if (!sort.getText().toString().equals(getString(R.string.sort_up_down)) && !sort.getText().toString().equals(getString(R.string.sort_down)))
                {
                    sort.setText(getResources().getString(R.string.sort_down));

                    asc = false;
                } else
                {
                    sort.setText(getResources().getString(R.string.sort_up));
                    asc = true;
                }

                sortByColumn(L_LISTINGSTATUS, asc);

                mlsSort.setText(getString(R.string.sort_up_down));
                addressSort.setText(getString(R.string.sort_up_down));
                priceSort.setText(getString(R.string.sort_up_down));
            }
        });
        priceSort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                boolean asc;

                TextView sort = (TextView) v;

                if (!sort.getText().toString().equals(getString(R.string.sort_up_down)) && !sort.getText().toString().equals(getString(R.string.sort_down)))
                {
                    sort.setText(getResources().getString(R.string.sort_down));

                    asc = false;
                } else
                {
                    sort.setText(getResources().getString(R.string.sort_up));
                    asc = true;
                }

                sortByColumn(L_LISTING_PRICE, asc);

                mlsSort.setText(getString(R.string.sort_up_down));
                addressSort.setText(getString(R.string.sort_up_down));
                statusSort.setText(getString(R.string.sort_up_down));
            }
        });

        // Hides or shows the MLS and price headers to match the two- or four-column cells that
        // populateFlattenedCellsFromSelectedListings builds.
        toggleSortRowViews();

        // In the default-to-my-listings case, the mode switch also fetches data. In the other
        // branches only the underline is set and no request is sent until the user acts.
        if (shouldUseMyListingsAsDefault)
        {
            currentListingSelected();
        } else
            if (isSearchingText)
            {
                setSelectedButton(findListings, currentListings);
            } else
            {
                setSelectedButton(currentListings, findListings);
            }

        return mView;
    }

    /**
     * Generates a fresh key on every save and stores each non-null list or map through
     * InstanceStateHelper under it. Only the key and the two booleans go into the Bundle itself.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);
        if (selectedListings != null)
        {
            InstanceStateHelper.saveArrayListArrayListString(instanceStateKey, "selectedListings", selectedListings);
        }
        if (allCurrentListings != null)
        {
            InstanceStateHelper.saveArrayListArrayListString(instanceStateKey, "allCurrentListings", allCurrentListings);
        }
        if (remoteListings != null)
        {
            InstanceStateHelper.saveArrayListArrayListString(instanceStateKey, "remoteListings", remoteListings);
        }
        if (parms != null)
        {
            InstanceStateHelper.saveHashMap(instanceStateKey, "parms", parms);
        }
        outState.putBoolean("isSearchingText", isSearchingText);
        if (flattenedCells != null)
        {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
        }
        outState.putBoolean("shouldUseMyListingsAsDefault", shouldUseMyListingsAsDefault);
    }

    /**
     * Reads each saved collection back under the saved key, then deletes the stored entries and
     * removes the key from the Bundle, so the same saved data is restored at most once.
     */
    private void restorSavedInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY))
            {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                selectedListings = InstanceStateHelper.restoreArrayList(instanceStateKey, "selectedListings");
                allCurrentListings = InstanceStateHelper.restoreArrayList(instanceStateKey, "allCurrentListings");
                remoteListings = InstanceStateHelper.restoreArrayList(instanceStateKey, "remoteListings");
                parms = InstanceStateHelper.restoreHashMap(instanceStateKey, "parms");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("isSearchingText"))
            {
                isSearchingText = savedInstanceState.getBoolean("isSearchingText");
            }
            if (savedInstanceState.containsKey("shouldUseMyListingsAsDefault"))
            {
                shouldUseMyListingsAsDefault = savedInstanceState.getBoolean("shouldUseMyListingsAsDefault");
            }
        }
    }

    /**
     * In find mode, valid text starts a remote search and returns early, because the server
     * callback calls reloadData. Invalid text clears the rows. In current mode, valid text filters
     * allCurrentListings and invalid text shows them all.
     */
    private void textDidChange(String text)
    {
        if (isSearchingText)
        {
            if (StringHelper.isStringValid(text))
            {
                getListingsWithText(text);
                return;
            } else
            {
                selectedListings.clear();
            }
        } else
        {
            if (StringHelper.isStringValid(text))
            {
                selectedListings.clear();

                // Matching is a case-insensitive substring test on "mls address, city status". For
                // example, the query "main" matches a row with address "12 Main St", and "st, spr"
                // can match across the address and the city "Springfield".
                String query = text.toLowerCase();

                for (ArrayList<String> listing : allCurrentListings)
                {
                    String mls = listing.get(L_MLS_NUMBER);
                    String address = listing.get(L_LISTINGADDR1) + ", " + listing.get(L_LISTINGCITY);
                    String status = listing.get(L_LISTINGSTATUS);
                    String searchText = mls + " " + address + " " + status;
                    searchText = searchText.toLowerCase();
                    if (searchText.contains(query))
                    {
                        selectedListings.add(listing);
                    }
                }
            } else
            {
                selectedListings.clear();
                selectedListings.addAll(allCurrentListings);
            }
        }
        reloadData();
    }


    /**
     * Clears and redraws before searching, so results from the other mode are not left on screen
     * while the request runs. A request is sent only if the search box already holds text.
     */
    private void findListingSelected()
    {
        VPLog.d(_TAG, "--- Start findListingSelected ---");
        setSelectedButton(findListings, currentListings);

        isSearchingText = true;

        selectedListings.clear();

        reloadData();

        if (searchBar.getQuery().length() > 0)
        {
            getListingsWithText(searchBar.getQuery().toString());
        }
    }

    /**
     * Shows the cached allCurrentListings at once, then refreshes them from the server. The
     * callback redraws only if this mode is still selected.
     */
    private void currentListingSelected()
    {
        VPLog.d(_TAG, "--- Start currentListingSelected ---");
        setSelectedButton(currentListings, findListings);

        isSearchingText = false;

        selectedListings.clear();
        selectedListings.addAll(allCurrentListings);
        reloadData();

        getCurrentListings();
    }

    /**
     * The underline bit on the two buttons is the visible mode marker, and getCurrentListings
     * reads it back to decide whether to redraw.
     */
    private void setSelectedButton(Button selectedButton, Button otherButton)
    {
        VPLog.d(_TAG, "--- Start setSelectedButton ---");
        selectedButton.setPaintFlags(selectedButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherButton.setPaintFlags(otherButton.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
    }

    private void toggleSortRowViews()
    {
        VPLog.d(_TAG, "--- Start toggleSortRowViews ---");
        // The phone-portrait test here is the exact inverse of the four-column test in
        // populateFlattenedCellsFromSelectedListings, so the header row and the cells switch
        // layouts together.
        if (!getResources().getBoolean(R.bool.is_tablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            hideViews(mlsLabel, mlsSort, priceLabel, priceSort);
            // Only the address and status headers stay visible in this layout. Their weights share
            // the row 85/15, while the two-column cells use 0.7/0.3.
            final float addressWeight = .85f, statusWeight = .15f;
            ((LinearLayout.LayoutParams) addressLabel.getLayoutParams()).weight = addressWeight;
            ((LinearLayout.LayoutParams) statusLabel.getLayoutParams()).weight = statusWeight;
            final int paddingRight = 5;
            statusSort.setPadding(0, 0, VPUtil.dpToPx(paddingRight, getResources()), 0);
        } else
        {
            showViews(mlsLabel, mlsSort, priceLabel, priceSort);
        }
    }

    private void hideViews(View... views)
    {
        VPLog.d(_TAG, "--- Start hideViews ---");
        for (View view : views)
        {
            view.setVisibility(View.GONE);
        }
    }

    private void showViews(View... views)
    {
        VPLog.d(_TAG, "--- Start showViews ---");
        for (View view : views)
        {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any in-flight request on the same path first, so a response for earlier text cannot
     * overwrite results for newer text.
     */
    private void getListingsWithText(String text)
    {
        VPLog.d(_TAG, "--- Start getListingsWithText ---");

        final String url = "searchListings/templateSummarySearchOnText";

        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath(url);

        parms.put("textString", text);

        VPAgentApiClient.getInstance().post(getContext(), url, parms, pb, new VPCallback()
        {
            @Override
            public void onPostExecute(Object object)
            {
                // The callback can arrive after the fragment has left its activity, so nothing is
                // touched unless isAdded() is true. A response without IS_SUCCESSFUL leaves the
                // rows unchanged.
                if (isAdded())
                {
                    HashMap<String, Object> response = (HashMap<String, Object>) object;
                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL"))
                    {
                        // RESPONSE_JSON is a JSONObject that is converted to a map, and its
                        // "summary" entry holds the list of positional listing rows.
                        HashMap<String, Object> dictionary = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        remoteListings = HashMapHelper.getArrayList(dictionary, "summary");
                        selectedListings.clear();
                        selectedListings.addAll(remoteListings);
                        reloadData();
                    }
                }
            }
        });
    }


    /**
     * Always refreshes the cache on success, but only replaces the visible rows if the
     * current-listings button is still underlined. This keeps a late response from replacing
     * search results after the user has switched to find mode.
     */
    private void getCurrentListings()
    {
        VPLog.d(_TAG, "--- Start getCurrentListings ---");

        final String url = "searchListings/templateSummarySearchMyListings";

        VPAgentApiClient.getInstance().post(getContext(), url, parms, pb, new VPCallback()
        {
            @Override
            public void onPostExecute(Object object)
            {
                if (isAdded())
                {
                    HashMap<String, Object> response = (HashMap<String, Object>) object;
                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL"))
                    {
                        HashMap<String, Object> dictionary = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        allCurrentListings = HashMapHelper.getArrayList(dictionary, "summary");

                        // flags == (flags | UNDERLINE) holds exactly when the underline bit is
                        // already set.
                        if (currentListings.getPaintFlags() == (currentListings.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG))
                        {
                            selectedListings.clear();
                            selectedListings.addAll(allCurrentListings);
                            reloadData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the cells, then either creates the adapter on first use or notifies the existing
     * adapter, which holds the same flattenedCells list.
     */
    private void reloadData()
    {
        VPLog.d(_TAG, "--- Start reloadData ---");

        populateFlattenedCellsFromSelectedListings();

        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        table.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

        CellAdapter adapter = (CellAdapter) table.getAdapter();

        if (adapter == null)
        {
            adapter = new CellAdapter(getContext(), this, flattenedCells);
            table.setAdapter(adapter);
        } else
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts every row of selectedListings into a cell map in the same order. "A" names the row
     * action, "C" the cell type, "V" keys hold column text, "W" keys hold column weights and "TC"
     * keys hold the status column's text color.
     */
    private void populateFlattenedCellsFromSelectedListings()
    {
        VPLog.d(_TAG, "--- Start populateFlattenedCellsFromSelectedListings ---");

        if (flattenedCells == null)
        {
            flattenedCells = new ArrayList<>();
        } else
        {
            flattenedCells.clear();
        }

        // Uses the default locale's currency format with no decimals. In a US locale, a price of
        // "249999.99" is shown as "$250,000".
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
        currencyFormatter.setMaximumFractionDigits(0);

        for (ArrayList<String> listing : selectedListings)
        {
            HashMap<String, Object> cell = new HashMap<>();
            String status = listing.get(L_LISTINGSTATUS);
            cell.put("A", "didSelectRow");
            // Tablets and landscape phones get four columns: MLS, address, status and price. Phone
            // portrait gets two weighted columns without MLS or price.
            if (getResources().getBoolean(R.bool.is_tablet) || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
            {
                cell.put("C", "VPFourColumnTableViewCell");
                cell.put("V1", listing.get(L_MLS_NUMBER));
                cell.put("V2", listing.get(L_LISTINGADDR1) + ", " + listing.get(L_LISTINGCITY));
                cell.put("V3", status);
                // Status colors are checked in order: "active", then "pending", then "sold", then
                // black for anything else. The first substring found wins, so "Active Under
                // Contract" is green.
                if (status.toLowerCase().contains("active"))
                {
                    cell.put("TC3", Color.GREEN);
                } else if (status.toLowerCase().contains("pending"))
                {
                    // Orange, used for pending listings.
                    int r = 255;
                    int g = 165;
                    int b = 0;
                    cell.put("TC3", Color.rgb(r, g, b));
                } else if (status.toLowerCase().contains("sold"))
                {
                    cell.put("TC3", Color.RED);
                } else
                {
                    cell.put("TC3", Color.BLACK);
                }
                cell.put("V4", currencyFormatter.format(StringHelper.doubleValue(listing.get(L_LISTING_PRICE))));
            } else
            {
                final double address = .7;
                final double status1 = .3;
                cell.put("C", "VPTwoColumnTableViewCell");
                cell.put("V1", listing.get(L_LISTINGADDR1) + ", " + listing.get(L_LISTINGCITY));
                cell.put("W1", address);
                cell.put("V2", status);
                cell.put("W2", status1);
                if (status.toLowerCase().contains("active"))
                {
                    cell.put("TC2", Color.GREEN);
                } else if (status.toLowerCase().contains("pending"))
                {
                    int r = 255;
                    int g = 165;
                    int b = 0;
                    cell.put("TC2", Color.rgb(r, g, b));
                } else if (status.toLowerCase().contains("sold"))
                {
                    cell.put("TC2", Color.RED);
                } else
                {
                    cell.put("TC2", Color.BLACK);
                }
            }
            flattenedCells.add(cell);
        }
    }

    /**
     * Called only from the header taps, with the MLS, address, status or price index. For
     * descending order the comparator swaps its operands rather than negating the result.
     */
    private void sortByColumn(final int column, final boolean asc)
    {
        String tag = _TAG;
        VPLog.d(tag, "--- Start sortByColumn ---");

        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter != null)
        {
            // Sorts selectedListings in place and then rebuilds the cells, so row positions keep
            // matching listings for didSelectRow. Values are compared as plain strings, so "90"
            // orders after "100", except the price column, which is compared numerically. Does nothing until reloadData has
            // created the adapter, although the tapped header's arrow has already changed.
            Collections.sort(selectedListings, new Comparator<ArrayList<String>>()
            {
                @Override
                public int compare(ArrayList<String> dataA, ArrayList<String> dataB)
                {
                    if (column == L_LISTING_PRICE)
                    {
                        double priceA = StringHelper.doubleValue(dataA.get(column));
                        double priceB = StringHelper.doubleValue(dataB.get(column));
                        return asc ? Double.compare(priceA, priceB) : Double.compare(priceB, priceA);
                    }
                    if (asc)
                    {
                        return dataA.get(column).compareTo(dataB.get(column));
                    } else
                    {
                        return dataB.get(column).compareTo(dataA.get(column));
                    }
                }
            });
            populateFlattenedCellsFromSelectedListings();
            adapter.notifyDataSetChanged();
        } else
        {
            VPLog.w(tag, "mAdapter is null");
        }
    }

    /**
     * Finds the tapped cell's position in flattenedCells and reads the listing at that same
     * position in selectedListings. It reports the index-0 code through selectedListing, then the
     * MLS number and that code through selectedMLS.
     */
    public void didSelectRow(HashMap<String, Object> cel)
    {
        String tag = _TAG;
        VPLog.d(tag, "--- Start didSelectRow ---");
        if (mListener != null)
        {
            int i = VPUtil.indexOfCellInFlattenedCells(cel, flattenedCells);
            String mls_cd = selectedListings.get(i).get(L_CD_MLS);
            String mls_number = selectedListings.get(i).get(L_MLS_NUMBER);
            mListener.selectedListing(mls_cd);
            mListener.selectedMLS(mls_number, mls_cd);
        }
        else
        {
            VPLog.w(tag,"mListener is null");
        }

        // The picker closes after a tap even when no listener is attached.
        getFragmentManager().popBackStack();

    }

    /**
     * A host that does not implement the listener is only logged, so row taps close the picker
     * without reporting anything. The lists and parms are created here, before onCreate and
     * onCreateView, so handlers never see them null unless restored state replaces them.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e)
        {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }

        parms = new HashMap<>();
        selectedListings = new ArrayList<>();
        allCurrentListings = new ArrayList<>();
        remoteListings = new ArrayList<>();

        isSearchingText = true;
    }

    /**
     * Drops the host reference so a detached fragment does not report selections.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive the chosen listing. selectedMLS takes the MLS
     * number first and the code second.
     */
    public interface OnFragmentInteractionListener
    {
        void selectedMLS(String mls_number, String mls_CD);

        void selectedListing(String listingID);
    }
}
