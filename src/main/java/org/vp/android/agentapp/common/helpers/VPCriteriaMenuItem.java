/*
 * Models one search-criteria entry built from a positional list (display text, field, default
 * value, type name, options), keeps the entry's current value, and turns that value into a label
 * for the UI. Each option is an inner list whose element 0 is the display text and element 1 is
 * the value, and the lookup methods map between index, value and display text. Sort entries store
 * their current value as "value DIRECTION", which sortValue and sortDirection split apart again.
 * serialize and deserialize use the same JSON keys, so an entry can be saved and restored.
 */
package org.vp.android.agentapp.common.helpers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCriteriaMenuItem implements Serializable, SerializableInstanceStateItem {

    private static final String _TAG = VPCriteriaMenuItem.class.getCanonicalName();

    /**
     * Positions of each piece of data inside the list passed to the list-taking constructor.
     */
    public static final int DISPLAY = 0;
    public static final int FIELD = 1;
    public static final int DEFAULT_VALUE = 2;
    public static final int TYPE = 3;
    public static final int OPTIONS_LIST = 4;

    /**
     * Positions inside each option's inner list.
     */
    public static final int OPTION_DISPLAY = 0;
    public static final int OPTION_VALUE = 1;

    /**
     * Type codes; the constructor maps upper-case type names onto these values.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_MULTILIST = 2;
    public static final int TYPE_DATE = 3;
    public static final int TYPE_GROUPED = 4;
    public static final int TYPE_SORT = 5;
    public static final int TYPE_KEYWORD_TEXT = 6;

    /**
     * View identifiers returned by cellIdentifier for the three inline types.
     */
    public static final String IDENTIFIER_LIST = "VPCriteriaPickerTableViewCell";
    public static final String IDENTIFIER_DATE = "VPCriteriaDatePickerTableViewCell";
    public static final String IDENTIFIER_SORT = "VPCriteriaSortPickerTableViewCell";

    /*
        The value that was passed in for display
     */
    private String display;

    /*
        The default value of the criteria
     */
    private String defaultValue;

    /*
        The value that knows what the current value is for the field
     */
    private String currentValue;

    /*
        The value that was passed in for field
     */
    private String field;

    /*
        An array of arrays containing the options for the possible values selected
     */

    ArrayList<ArrayList<String>> optionsList;

    /*
        the type of the criteria menu item
     */
    private int type;

    /**
     * Leaves every field at its Java default: the strings and optionsList are null and type is 0,
     * which is TYPE_TEXT. deserialize creates optionsList when it is null.
     */
    public VPCriteriaMenuItem() {
    }

    public int getType() {
        return type;
    }

    public String getField() {
        return field;
    }

    public void setCurrentValue(String value) {
        VPLog.d(_TAG, "--- Start setCurrentValue ---");
        // Keeps only the first word of the value and appends the normalized direction. For
        // example, "price ASC" stays "price ASC", "price" becomes "price DESC", and "list price
        // ASC" becomes "list ASC".
        if (type == TYPE_SORT) {
            currentValue = value.split(" ")[0] + " " + sortDirectionForString(value);
        } else {
            currentValue = value;
        }
    }

    /**
     * Stores the value as given, without the sort normalization done by setCurrentValue.
     */
    public void setCurrentValueDirect(String value) {
        currentValue = value;
    }

    public void setCurrentValue(CharSequence value) {
        setCurrentValue(value.toString());
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDisplay() {
        return display;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public boolean isInlineable(boolean noDropdowns) {
        // With noDropdowns set, list entries are left out, so only date and sort entries stay
        // inline.
        if (noDropdowns) {
            return type == TYPE_DATE || type == TYPE_SORT;
        }
        return type == TYPE_LIST || type == TYPE_DATE || type == TYPE_SORT;
    }

    public String cellIdentifier() {
        switch (type) {
            case TYPE_LIST:
                return IDENTIFIER_LIST;
            case TYPE_DATE:
                return IDENTIFIER_DATE;
            case TYPE_SORT:
                return IDENTIFIER_SORT;
            // Text, multilist, grouped and keyword entries have no inline cell identifier.
            default:
                return null;
        }
    }

    /*
        Returns an array of CharSequence objects that represent the display
        values for each option in the list
     */
    public CharSequence[] getOptionDisplayValues() {
        CharSequence[] returnArray = new CharSequence[optionsList.size()];
        for (int x = 0; x < optionsList.size(); x++) {
            // An option with no elements throws IndexOutOfBoundsException here, because, unlike
            // optionDisplayAtIndex, nothing catches it.
            returnArray[x] = optionsList.get(x).get(OPTION_DISPLAY);
        }
        return returnArray;
    }

    /*
        Returns an array of CharSequence objects that represent the values
        of each option in the list
     */
    public CharSequence[] getOptionValueValues() {
        CharSequence[] returnArray = new CharSequence[optionsList.size()];
        for (int x = 0; x < optionsList.size(); x++) {
            returnArray[x] = optionsList.get(x).get(OPTION_VALUE);
        }
        return returnArray;
    }

    /*
        Returns the string at a specific index of the entry values list, the option value entry
     */
    public String optionValueAtIndex(int index) {
        // An index that is out of range, or an option that is too short, gives the empty string
        // instead of an exception.
        String returnString = "";
        try {
            returnString = optionsList.get(index).get(OPTION_VALUE);
        } catch (IndexOutOfBoundsException e) {
            VPLog.w(_TAG, index + " or OPTION_VALUE is out of bounds: " + e.toString());
        }
        return returnString;
    }

    /*
        Returns the string at a specific index of the entry list, the option display entry
     */
    public String optionDisplayAtIndex(int index) {
        String returnString = "";
        try {
            returnString = optionsList.get(index).get(OPTION_DISPLAY);
        } catch (IndexOutOfBoundsException e) {
            VPLog.w(_TAG, index + " or OPTION_DISPLAY is out of bounds: " + e.toString());
        }
        return returnString;
    }

    /*
        Returns the index of the associated value
     */
    public int indexWithValue(String value) {
        //code to get index
        int returnIndex = 0;
        // Returns the first match; when no option matches it still returns 0, so callers cannot
        // tell "not found" from "first option" without checking the value at the result.
        for (int x = 0; x < optionsList.size(); x++) {
            ArrayList<String> current = optionsList.get(x);
            try {
                if (current.get(OPTION_VALUE).equals(value)) {
                    returnIndex = x;
                    break;
                }
            } catch (IndexOutOfBoundsException e) {
                VPLog.w(_TAG, "OPTION_DISPLAY is out of bounds: " + e.toString());
            }
        }
        return returnIndex;
    }

    /*
        Returns the index of the first matching display value
     */
    public int indexWithDisplay(String display) {
        //code to get index
        int returnIndex = 0;
        for (int x = 0; x < optionsList.size(); x++) {
            ArrayList<String> current = optionsList.get(x);
            try {
                if (current.get(OPTION_DISPLAY).equals(display)) {
                    returnIndex = x;
                    break;
                }
            } catch (IndexOutOfBoundsException e) {
                VPLog.w(_TAG, "OPTION_DISPLAY is out of bounds: " + e.toString());
            }
        }
        return returnIndex;
    }

    /*
        Constructor, accepts an array list that represents one criteria option
     */
    public VPCriteriaMenuItem(ArrayList args) {

        // Type names are matched exactly, with case. An unknown name makes get return null, and
        // unboxing that into the int field throws NullPointerException.
        HashMap<String, Integer> typeDictionary = new HashMap<>();
        typeDictionary.put("GROUPED", TYPE_GROUPED);
        typeDictionary.put("LIST", TYPE_LIST);
        typeDictionary.put("MULTILIST", TYPE_MULTILIST);
        typeDictionary.put("DATE", TYPE_DATE);
        typeDictionary.put("SORT", TYPE_SORT);
        typeDictionary.put("KEYWORDTEXT", TYPE_KEYWORD_TEXT);
        typeDictionary.put("TEXT", TYPE_TEXT);

        // These reads are not guarded, so args must hold at least four entries; only a missing or
        // badly typed options entry is tolerated.
        defaultValue = StringHelper.strSafe(args.get(DEFAULT_VALUE));
        display = StringHelper.strSafe(args.get(DISPLAY));
        field = StringHelper.strSafe(args.get(FIELD));
        type = typeDictionary.get(StringHelper.strSafe(args.get(TYPE)));
        try {
            // Only the outer object is checked by this cast; the element types are not checked
            // here. The list from args is assigned without copying.
            optionsList = (ArrayList<ArrayList<String>>) args.get(OPTIONS_LIST);
        } catch (ClassCastException | IndexOutOfBoundsException e) {
            VPLog.w(_TAG, "Could not get OPTIONS_LIST: " + e.toString());
        }

        // Makes sure optionsList is never null, so the option methods can iterate it even when
        // args had no options.
        if(optionsList == null){
            optionsList = new ArrayList<>();
        }

        // A new entry starts out showing its default value.
        currentValue = defaultValue;

    }

    public String currentDisplayValue() {
        String returnString;
        switch (type) {
            case TYPE_MULTILIST: {
                ArrayList<String> currentValuesList;
                // Multilist values are stored joined with "|". For example, "a|b" with options
                // [["One","a"],["Two","b"]] and display "Beds" gives "Beds: One, Two".
                if (currentValue.equals("")) {
                    currentValuesList = new ArrayList<>();
                } else {
                    currentValuesList = new ArrayList<>(Arrays.asList(currentValue.split("\\|")));
                }
                if (StringHelper.isStringValid(currentValue) && currentValuesList.size() > 0) {
                    ArrayList<String> newList = new ArrayList<>();
                    for (String object : currentValuesList) {
                        int i = indexWithValue(object);
                        // Because indexWithValue falls back to 0, rechecking the value at the
                        // returned index drops unknown values instead of showing option 0's text.
                        if (i >= 0 && optionValueAtIndex(i).equals(object)) {
                            newList.add(optionDisplayAtIndex(i));
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(display);
                    // The colon is added only if at least one value matched; otherwise the label
                    // is just the display text.
                    if(newList.size() > 0){
                        stringBuilder.append(": ");
                    }
                    for (int i = 0; i < newList.size(); i++) {
                        String s = newList.get(i);
                        if(i > 0){
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(s);
                    }
                    returnString = stringBuilder.toString();
                } else {
                    returnString = display;
                }
                break;
            }
            case TYPE_DATE: {
                if (StringHelper.isStringValid(currentValue)) {
                    // The stored value is seconds since the epoch and Date needs milliseconds. For
                    // example, "86400" is one day after the epoch and shows as 01/02/1970 in a UTC
                    // time zone.
                    long t = StringHelper.longValue(currentValue);
                    Date date = new Date(t * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                    returnString = currentValue.equals("") ? display : display + ": " + sdf.format(date);
                } else {
                    returnString = display;
                }
                break;
            }
            case TYPE_LIST:
            case TYPE_GROUPED: {
                returnString = display;
                // If no option's value equals the current value, the label stays as the plain
                // display text.
                for (ArrayList<String> listItem : optionsList) {
                    if (listItem.get(OPTION_VALUE).equals(currentValue)) {
                        returnString = display + ": " + listItem.get(OPTION_DISPLAY);
                        break;
                    }
                }
                break;
            }
            case TYPE_SORT: {
                // For example, current value "price DESC" with option ["Price","price"] and
                // display "Sort" gives "Sort: Price Descending". Any direction other than DESC is
                // shown as Ascending, and an unknown value shows option 0's text.
                String direction = sortDirection();
                String value = sortValue();

                returnString = display + ": " + optionDisplayAtIndex(indexWithValue(value)) + " " + (direction.equals("DESC") ? "Descending" : "Ascending");
                break;
            }
            default:
                // Text and keyword entries show the raw current value.
                returnString = currentValue.equals("") ? display : display + ": " + currentValue;
        }
        return returnString;
    }

    public String sortValue() {
        if (type == TYPE_SORT) {
            // The last token is the direction and is dropped, so "price DESC" gives "price". A
            // single token such as "price" leaves nothing after the removal; get(0) then throws
            // and the method returns "".
            ArrayList<String> sortSplit = new ArrayList<>(Arrays.asList(currentValue.split(" ")));
            try{
                sortSplit.remove(sortSplit.size() - 1);
                return StringHelper.strSafe(sortSplit.get(0));
            } catch (IndexOutOfBoundsException e){
                VPLog.w(_TAG, "sortSplit size is zero or cannot remove from sortSplit: " + e.toString());
                return "";
            }
        }
        return "";
    }

    public String sortDirection() {
        if (type == TYPE_SORT) {
            return sortDirectionForString(currentValue);
        }
        return "";
    }

    public String sortDirectionForString(String value) {
        try{
            // The direction is the last space-separated token. "" splits into a single empty
            // token, which gives ASC. Java's split drops trailing empty tokens, so " " gives an
            // empty list, get(-1) throws, and the result is DESC.
            ArrayList<String> mBuffer = new ArrayList<>(Arrays.asList(StringHelper.strSafe(value).split(" ")));
            String direction = mBuffer.get(mBuffer.size() - 1);
            if (direction.equals("")) {
                return "ASC";
            }
            if (direction.equals("ASC") || direction.equals("DESC")) {
                return direction;
            }
        }catch(IndexOutOfBoundsException e){
            VPLog.w(_TAG, "Out of bounds: " + e.toString());
        }
        // Any other last token falls through to DESC, including a bare field name or lower-case
        // "asc".
        return "DESC";
    }

    public String description() {
        // Multi-line dump of every field, useful for logging.
        return "Default: " + defaultValue + "\n" +
                "Display: " + display + "\n" +
                "Field: " + field + "\n" +
                "Type: " + type + "\n" +
                "Current: " + currentValue + "\n" +
                "Options: " + optionsList;
    }

    @Override
    public JSONObject serialize() {
        // Each key is written in its own try block, so one failed put does not stop the others
        // from being written.
        JSONObject object = new JSONObject();
        try {
            object.put("currentValue", this.currentValue);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            object.put("defaultValue", this.defaultValue);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            object.put("display", this.display);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            object.put("field", this.field);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            object.put("type", this.type);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            JSONArray jsonArray = new JSONArray();
            // Options are written as nested JSON arrays that keep the [display, value] order,
            // which deserialize reads back.
            for (ArrayList<String> s : this.optionsList) {
                JSONArray array = new JSONArray();
                for (String element : s) {
                    array.put(element);
                }
                jsonArray.put(array);
            }
            object.put("optionsList", jsonArray);
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        return object;
    }

    @Override
    public void deserialize(JSONObject object) {
        try {
            // A missing or wrongly typed key is logged and leaves that field with its previous
            // value.
            this.currentValue = object.getString("currentValue");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            this.defaultValue = object.getString("defaultValue");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            this.display = object.getString("display");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            this.field = object.getString("field");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            // The stored int code is read back directly, so the type-name lookup used by the
            // constructor is not repeated here.
            this.type = object.getInt("type");
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }

        try {
            //Array of arrays of strings
            if (this.optionsList != null) {
                // The list is cleared in place so restored options replace the old ones rather
                // than being appended. A list that came from the constructor's args is emptied for
                // any other holder as well. If the key is missing, the list stays empty.
                this.optionsList.clear();
            } else {
                this.optionsList = new ArrayList<>();
            }
            JSONArray jsonArray = object.getJSONArray("optionsList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray element = jsonArray.getJSONArray(i);
                ArrayList<String> array = new ArrayList<>();
                for (int x = 0; x < element.length(); x++) {
                    array.add(element.getString(x));
                }
                optionsList.add(array);
            }
        } catch (JSONException e) {
            VPLog.w(_TAG, "error: " + e.toString());
        }
    }

}
