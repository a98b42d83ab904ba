/*
 * Keeps search criteria as a map from field to value, next to an ordered list of
 * VPCriteriaMenuItem entries loaded from the agent API by list name. retrieveMenuNamed fills the
 * list, and doMenuItemEntryForItem then opens an editor for one item by position. The editor is
 * chosen by the item's type code, writes the picked value into that item and tells a
 * VPCriteriaMenuListener. Item values are copied into the map whenever selection or selections is
 * read, so an item's value replaces any map entry with the same field. serialize and deserialize
 * turn the map, the items and the last opened position into JSON and back.
 */
package org.vp.android.agentapp.common.helpers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.VPLSKeywordFieldFragment;

public class VPCriteriaMenu implements Serializable, SerializableInstanceStateItem {

    private static final String _TAG = VPCriteriaMenu.class.getName();
    /**
     * Criteria keyed by field name; it may also hold fields that have no menu item, and those keep
     * whatever value was put in.
     */
    private HashMap<String, Object> selections = new HashMap<>();
    /**
     * Positions in this list are the positions that doMenuItemEntryForItem and displayValueAtIndex
     * take, so its order must match the caller's list view.
     */
    private ArrayList<VPCriteriaMenuItem> menuItems = new ArrayList<>();
    /**
     * Position of the item whose dialog was opened last; the free-text OK handler writes through
     * it, and it is saved by serialize.
     */
    private int currentSelection;

    public VPCriteriaMenu() {
    }

    /**
     * Sets the criteria for field to value and updates the display/current value in the
     * corresponding menu item
     * if one exists. A null value removes the criteria for field.
     */
    public void setSelection(final String field, final String value) {
        if (value == null) {
            // Only the map entry is removed; a menu item for this field keeps its value and puts
            // it back on the next call to selection or selections.
            selections.remove(field);
        } else {
            // Wrapping the pair in a one-entry map reuses setSelections, so a menu item with this
            // field also gets the new value.
            HashMap<String, Object> _selections = new HashMap<>();
            _selections.put(field, value);
            setSelections(_selections);
        }
    }

    /**
     * Sets the criteria for the fields/value pair contained in @selections
     * This method will also update the current values in the menu items
     * whose field is contained in @selections.
     */
    public void setSelections(final HashMap<String, Object> selections) {
        // Merges rather than replaces: fields not named in the argument keep their earlier values.
        this.selections.putAll(selections);
        for (VPCriteriaMenuItem item : menuItems) {
            if (selections.containsKey(item.getField())) {
                item.setCurrentValue(HashMapHelper.getString(selections, item.getField()));
            }
        }
    }

    /**
     * Retrieve the value of the search criteria for field, after updating the
     * criteria from the current values of all menu items.
     */
    public String selection(final String field) {
        // Item values are synced in first, so for a field that has a menu item the item's value
        // wins over one set earlier through setSelection.
        for (VPCriteriaMenuItem item : menuItems) {
            selections.put(item.getField(), item.getCurrentValue());
        }
        return HashMapHelper.getString(selections, field);
    }

    /**
     * Retrieve the current set of selections used as criteria
     */
    public HashMap<String, Object> selections() {
        for (VPCriteriaMenuItem item : menuItems) {
            selections.put(item.getField(), item.getCurrentValue());
        }
        // Returns the internal map itself, so a caller's changes become part of the criteria.
        return selections;
    }

    /**
     * Retrieve the count of menu items.
     *
     * @return count of menu items
     */
    public int menuItemsCount() {
        int count = 0;
        if (menuItems != null) {
            count = menuItems.size();
        }
        return count;
    }

    public ArrayList<VPCriteriaMenuItem> getMenuItems() {
        ArrayList<VPCriteriaMenuItem> items = new ArrayList<>();
        if (menuItems != null) {
            // Hands back the internal list when one exists, so changes the caller makes to it
            // change the menu.
            items = menuItems;
        }
        return items;
    }

    public void retrieveMenuNamed(Context context, final String listName, View progressBar, final VPCallback postRetrieveCallback) {
        // listName is appended directly to the request path; the response arrives in the callback
        // below, not when this method returns.
        VPAgentApiClient.getInstance().get(context, "list/list?listName=" + listName, progressBar, null, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap response = (HashMap) object;
                // A failed request or an empty list leaves the existing menu items unchanged.
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    HashMap<String, Object> responseJson = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    ArrayList listItems = HashMapHelper.getArrayList(responseJson, "listName");
                    if (listItems.size() > 0) {
                        // A missing or empty list is allocated at the response's size; a non-empty
                        // one is cleared so the new rows replace the old ones instead of being
                        // added after them.
                        if (menuItems == null || menuItems.size() == 0) {
                            menuItems = new ArrayList<>(listItems.size());
                        } else {
                            menuItems.clear();
                        }

                        // Each row of the response is itself a list, handed whole to the
                        // VPCriteriaMenuItem constructor.
                        for (ArrayList values : (ArrayList<ArrayList>) listItems) {
                            VPCriteriaMenuItem menuItem = new VPCriteriaMenuItem(values);
                            menuItems.add(menuItem);
                        }
                    }
                }
                // Runs on success and on failure alike, with the raw response map, so the caller
                // must check the result itself.
                if (postRetrieveCallback != null) {
                    postRetrieveCallback.onPostExecute(object);
                }
            }
        });

    }

    public void doMenuItemEntryForItem(final Context context, Object listener, FragmentManager fragmentManager, final int position) {

        VPLog.d(_TAG, "--- Start doMenuItemEntryForItem ---");

        // Stored before any dialog opens because the free-text handler looks its item up through
        // this field.
        currentSelection = position;
        final VPCriteriaMenuItem menuItem = menuItems.get(position);
        VPLog.d(_TAG, "Processing menu item: " + menuItem.getField() + " " + menuItem.getDisplay() + " with type: " + menuItem.getType());
        VPCriteriaMenuListener mListener;
        // A listener that does not implement the interface still lets values change; only the
        // change notification is skipped and logged.
        if (listener instanceof VPCriteriaMenuListener) {
            mListener = (VPCriteriaMenuListener) listener;
        } else {
            mListener = null;
            VPLog.w(_TAG, listener.getClass().getName() + " does not implement VPCriteriaMenuListener");
        }
        // The type code picks the editor; a code not matched below opens nothing.
        switch (menuItem.getType()) {
            case 6: {
                // Keyword field
                VPLSKeywordFieldFragment fragment = VPLSKeywordFieldFragment.newInstance(menuItem);
                fragment.show(fragmentManager, VPLSKeywordFieldFragment.class.getName());
                break;
            }
            case 5: {
                // Sorts
                ArrayList<CharSequence> sorts = new ArrayList<>();
                CharSequence[] options = menuItem.getOptionDisplayValues();
                // Each option gives two rows, so options [Price, Size] become Price Ascending,
                // Price Descending, Size Ascending, Size Descending.
                for (int i = 0; i < options.length; ++i) {
                    sorts.add(options[i] + " Ascending");
                    sorts.add(options[i] + " Descending");
                }
                ArrayAdapter<CharSequence> options_array = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sorts);
                DialogHelper.showAlert(context, options_array, menuItem.getDisplay(), null, null, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each option has an ascending and a descending entry
                        final String value = menuItem.optionValueAtIndex(i / 2);
                        // Even rows are ascending and odd rows descending; for row 3, 3 / 2 = 1
                        // selects the second option's value, which is stored with " DESC".
                        if ((i % 2) == 0) {
                            menuItem.setCurrentValue(value + " ASC");
                        } else {
                            menuItem.setCurrentValue(value + " DESC");
                        }
                        if (mListener != null) {
                            mListener.menuValueChanged();
                        } else {
                            VPLog.w(_TAG, "mListener is null");
                        }
                    }
                }, null);
                break;
            }
            case 1: {
                // Single choice
                DialogHelper.showAlert(context, menuItem.getOptionDisplayValues(), menuItem.getDisplay(), null, null, "Clear",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The item is looked up again by its captured position, which
                                // names the same item that opened the dialog.
                                VPCriteriaMenuItem item = menuItems.get(position);
                                item.setCurrentValue(item.optionValueAtIndex(i));
                                if (mListener != null) {
                                    mListener.menuValueChanged();
                                } else {
                                    VPLog.w(_TAG, "mListener is null");
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the negative button, labelled Clear, resets the value to an
                                // empty string.
                                if (i == DialogInterface.BUTTON_NEGATIVE) {
                                    menuItems.get(position).setCurrentValue("");
                                    if (mListener != null) {
                                        mListener.menuValueChanged();
                                    } else {
                                        VPLog.w(_TAG, "mListener is null");
                                    }
                                }
                            }
                        });

                break;
            }
            case 2: {
                // Multiple choice, values are joined with "|"
                final CharSequence[] options = menuItem.getOptionDisplayValues();
                final CharSequence[] values = menuItem.getOptionValueValues();
                // This array is shared: the check listener updates it on each tap, and the button
                // handler reads it to build the result.
                final boolean[] checkedItems = new boolean[options.length];
                if (StringHelper.isStringValid(menuItem.getCurrentValue())) {
                    String[] selections = menuItem.getCurrentValue().split("\\|");
                    for (int i = 0; i < selections.length; i++) {
                        // A stored value is checked only when the option at the returned index
                        // equals it, so with option values [a, b, c] and "a|c" stored, boxes 0 and
                        // 2 start checked.
                        int index = menuItem.indexWithValue(selections[i]);
                        if (menuItem.optionValueAtIndex(index).equals(selections[i])) {
                            checkedItems[index] = true;
                        }
                    }
                }
                DialogHelper.showMultiChoiceAlert(context, options, checkedItems, menuItem.getDisplay(), "Done", null, "Clear",
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                                checkedItems[i] = b;
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Any button except Clear rebuilds the value from the checked
                                // boxes, in option order rather than tap order; with boxes 0 and 2
                                // checked that gives "a|c", and with none checked it gives "".
                                if (which != DialogInterface.BUTTON_NEGATIVE) {
                                    StringBuilder builder = new StringBuilder();
                                    for (int i = 0; i < checkedItems.length; i++) {
                                        if (checkedItems[i]) {
                                            if (builder.length() > 0) {
                                                builder.append("|");
                                            }
                                            builder.append(values[i]);
                                        }
                                    }
                                    menuItem.setCurrentValue(builder.toString());
                                } else {
                                    menuItem.setCurrentValue("");
                                }
                                if (mListener != null) {
                                    mListener.menuValueChanged();
                                } else {
                                    VPLog.w(_TAG, "mListener is null");
                                }
                            }
                        });
                break;
            }
            case 3: {
                // Date, stored as seconds since the epoch
                final Calendar calendar = Calendar.getInstance(Locale.getDefault());
                if (StringHelper.isStringValid(menuItem.getCurrentValue())) {
                    // The stored value is in seconds, so it is multiplied by 1000 for Date, which
                    // takes milliseconds.
                    long timestamp = StringHelper.longValue(menuItem.getCurrentValue());
                    Date date = new Date(timestamp * 1000L);
                    calendar.setTime(date);
                } else {
                    // With no stored date the picker opens on the same day one year back.
                    calendar.add(Calendar.YEAR, -1);
                }

                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Only year, month and day change; the time of day stays as it was in the
                        // calendar, which is now or the time from the stored timestamp. DatePicker
                        // months count from zero, as Calendar.MONTH does.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        // Divided back to seconds so the stored form matches what the opening code
                        // reads; 1700000000000 milliseconds is stored as "1700000000".
                        long timestamp = calendar.getTimeInMillis() / 1000L;
                        menuItem.setCurrentValue(String.valueOf(timestamp));
                        if (mListener != null) {
                            mListener.menuValueChanged();
                        } else {
                            VPLog.w(_TAG, "mListener is null");
                        }
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
                break;
            }
            case 0: {
                // Free text entry
                final EditText editText = new EditText(context);
                // 10 dp converted to pixels for this device's density, used on all four sides of
                // the text box.
                int padding = VPUtil.dpToPx(10, editText.getResources());
                editText.setPadding(padding, padding, padding, padding);
                DialogHelper.showAlert(context, editText, menuItem.getDisplay(), null, "OK", null, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            // Writes to the item at currentSelection, which was set when this
                            // dialog opened; Cancel and other buttons change nothing.
                            menuItems.get(currentSelection).setCurrentValue(editText.getText());
                            if (mListener != null) {
                                mListener.menuValueChanged();
                            } else {
                                VPLog.w(_TAG, "mListener is null");
                            }
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public JSONObject serialize() {
        JSONObject returnValue = new JSONObject();
        // Each key has its own try block, so a failure on one key is logged and the other keys are
        // still written.
        try {
            returnValue.put("currentSelection", currentSelection);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
        try {
            returnValue.put("selections", HashMapHelper.hashMapToJsonObject(selections));
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
        try {
            JSONArray array = new JSONArray();
            for (VPCriteriaMenuItem item : menuItems) {
                array.put(item.serialize());
            }
            returnValue.put("menuItems", array);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        return returnValue;
    }

    @Override
    public void deserialize(JSONObject jsonObject) {
        try {
            // A missing or bad key is logged and the field keeps its earlier value.
            currentSelection = jsonObject.getInt("currentSelection");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
        try {
            // The map is replaced rather than merged, unlike setSelections.
            selections = HashMapHelper.jsonObjectToHashMap(jsonObject.getJSONObject("selections"));
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
        try {
            // The list is emptied before the array is read, so if the "menuItems" key is missing
            // the menu ends up with no items.
            if (menuItems != null) {
                menuItems.clear();
            } else {
                menuItems = new ArrayList<>();
            }
            JSONArray menuItemsArray = jsonObject.getJSONArray("menuItems");
            for (int i = 0; i < menuItemsArray.length(); i++) {
                // Each item starts empty and is filled from its own JSON object, the reverse of
                // what item.serialize writes.
                VPCriteriaMenuItem criteriaMenuItem = new VPCriteriaMenuItem();
                criteriaMenuItem.deserialize(menuItemsArray.getJSONObject(i));
                menuItems.add(criteriaMenuItem);
            }
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
    }

    public String displayValueAtIndex(int position) {
        if (menuItems != null) {
            // A position at or past the end gives an empty string instead of throwing.
            if (menuItems.size() > position) {
                return menuItems.get(position).currentDisplayValue();
            }
        }
        return "";
    }

    /**
     * Called after a dialog changes an item's value, so the implementer can refresh its display or
     * rerun its search.
     */
    public interface VPCriteriaMenuListener {
        void menuValueChanged();
    }
}
