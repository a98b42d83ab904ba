package org.vp.android.agentapp.common.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Utility functions that work with cell definitions.
 */
public class VPUtil{
    private static final String _TAG = VPUtil.class.getName();

    /**
     * Get an identifier (int) representing a view id from an 'idName' string.
     * The typeName can be any one of "string", "array", "layout", etc.
     */
    public static int getIdentifierWithString(Context context, String idName, String typeName) {
        // Everything from the first dot on is dropped, so "icon.png" looks up "icon".
        // getIdentifier returns 0 when no resource of that name and type exists.
        if (idName.contains(".")) {
            idName = idName.substring(0, idName.indexOf("."));
        }
        return context.getResources()
                .getIdentifier(idName, typeName, context.getPackageName());
    }

    /**
     * Uses one fraction digit on the M scale. Turning the text into an int is left to
     * StringHelper.
     */
    public static String SIFormat(String stringAmount) {
        return SIFormat(StringHelper.intValue(stringAmount), 1);
    }

    /**
     * Amounts from 1000 to 999999 are cut down to whole thousands, so 1999 gives "1k". From one
     * million up the value is shown in millions with exactly maxFractionDigits digits, so 2340000
     * with 1 gives "2.3M". Anything below 1000, negatives included, is printed as is.
     */
    public static String SIFormat(int intAmount, int maxFractionDigits) {
        if (intAmount >= 1000) {
            // here we decide if the number is on the K or M scale
            if (intAmount < 1000000) {
                return intAmount / 1000 + "k";
            } else {
                // The decimal separator comes from the default locale, so "2,3M" is possible.
                // Grouping is off, so the int maximum reads "2147.5M" rather than "2,147.5M".
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(maxFractionDigits);
                nf.setMinimumFractionDigits(maxFractionDigits);
                return nf.format((double) intAmount / 1000000) + "M";
            }
        } else {
            // price below 1K
            return "" + intAmount;
        }
    }

    /**
     * Edges count as inside, so a point lying exactly on a bound passes. The bounds are read again
     * from the config on every call.
     */
    public static boolean isInsideDefaultEnvelope(double latitude, double longitude) {
        VPLog.d(_TAG, "--- Start isInsideDefaultEnvelope ---");
        VPLog.d(_TAG, "lat: "+latitude+" lon: "+longitude);

        LatLngBounds defaultBounds = getDefaultBounds();

        // X is longitude and Y is latitude, matching how getDefaultBounds builds the corners.
        double maxX = defaultBounds.northeast.longitude;
        double maxY = defaultBounds.northeast.latitude;
        double minX = defaultBounds.southwest.longitude;
        double minY = defaultBounds.southwest.latitude;

        boolean result = !(latitude < minY || latitude > maxY || longitude < minX || longitude > maxX);

        VPLog.d(_TAG,"isInsideDefaultEnvelope: "+result);

        return result;
    }

    /**
     * Builds the default envelope from the app configuration.
     * @return the default bounds in a LatLngBound rectangle
     */
    public static LatLngBounds getDefaultBounds(){

        // The config holds the envelope as text. The X values are longitudes and the Y values are
        // latitudes.
        double maxX = StringHelper.doubleValue(VPAppManager.getInstance().getConfig().getMaxX());
        double maxY = StringHelper.doubleValue(VPAppManager.getInstance().getConfig().getMaxY());
        double minX = StringHelper.doubleValue(VPAppManager.getInstance().getConfig().getMinX());
        double minY = StringHelper.doubleValue(VPAppManager.getInstance().getConfig().getMinY());

        LatLng southwest = new LatLng(minY, minX);
        LatLng northeast = new LatLng(maxY, maxX);

        // LatLngBounds throws when the southwest latitude is above the northeast one, so minY must
        // not exceed maxY in the config.
        LatLngBounds result = new LatLngBounds(southwest, northeast);

        return result;
    }

    /**
     * The cast truncates rather than rounds: 3dp at density 1.33 gives 3.99 and returns 3.
     */
    public static int dpToPx(int dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Same truncation as the int overload, for fractional dp values.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Suffix for photo caption -- [a, b, c, ...]
     * @param num -- photo number
     * @return -- returns photo caption suffix
     */
    public static String photoLetter(int num){
        String letter = "";
        // 0 maps to "a" and 25 to "z" (97 is 'a'). From 26 on the caption falls back to a
        // one-based number, so 26 gives "-27".
        if(num < 26){
            letter = Character.toString((char) (num + 97)); // <-- itoa(num+97)
        }else {
            letter = "-"+(num + 1);
        }
        return letter;
    }

    /**
     * Trying to anticipate the format problem and therefore
     * get rid of parsing errors.
     */
    public static double parseLocaleDouble(Object value){
        String text = StringHelper.strSafe(value);
        // Parsing follows the default locale, so where the comma is the decimal separator "1.234"
        // reads as 1234. The fraction digit settings only affect formatting, not parsing.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(6);
        nf.setMinimumFractionDigits(6);
        Number num;
        double dbl = 0.0;
        try {
            // parse stops at the first character it cannot use, so "12.5kg" yields 12.5. Text with
            // no leading number throws and leaves 0.0.
            num = nf.parse(text);
            dbl = num.doubleValue();
        } catch (ParseException e) {
            VPLog.w(_TAG, "Could not parse " + text + ": " + e.toString());
        }
        return dbl;
    }

    /**
     * Compares cells by content, so the first cell with equal entries wins even if it is a
     * different object. When nothing matches, the result is the list size, one past the last
     * index.
     */
    public static int indexOfCellInFlattenedCells(HashMap<String, Object> cell, ArrayList<HashMap<String, Object>> musterListen) {
        int count = 0;
        Iterator it1 = musterListen.iterator();
        while(it1.hasNext()) {
            HashMap<String, Object> listCell = (HashMap<String, Object>) it1.next();
            if ( listCell.equals(cell) ) {
                return count;
            }
            else {
                count += 1;
            }
        }
        return count;
    }

    public static int indexOfCellInFlattenedCellsUsingIdentity(HashMap<String, Object> cell, ArrayList<HashMap<String, Object>> musterListen) {
        // IdentityHashMap equality compares keys and values by reference. A list cell matches only
        // if it holds the very same key and value objects as the wanted cell; an equal copy does
        // not. Returns -1 when nothing matches.
        IdentityHashMap<String, Object> wantedCell = new IdentityHashMap<String, Object>(cell);
        int count = 0;
        boolean found = false;
        Iterator it1 = musterListen.iterator();
        while(it1.hasNext()) {
            HashMap<String, Object> listCell = (HashMap<String, Object>) it1.next();
            if ( new IdentityHashMap<String, Object>(listCell).equals(wantedCell) ) {
                found = true;
                break;
            }
            count += 1;
        }
        return found ? count : -1;
    }

    // seeks the appropriate cell in multi dimensional array of cells!
    public static int[] indexOfCellValues(HashMap<String, Object> wantedCell, ArrayList<HashMap<String, Object>> musterListen) {
        // Returns {block, cell} for the first cell equal by content to wantedCell. Blocks with no
        // cells still advance the block index. When nothing matches the result is {0, 0}.
        int indexBlock = 0;
        int indexCell = 0;
        Iterator it1 = musterListen.iterator();

        // going through the blocks
        while(it1.hasNext()){
            HashMap<String, Object> block = (HashMap<String, Object>) it1.next();
            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(block, "CELLS");

            // indexCell restarts at 0 for each block, so it is the position inside that block's
            // CELLS list.
            if ( cells.size() > 0 ) {
                Iterator it2 = cells.iterator();
                // inner loop, for every cell in a block
                indexCell = 0;
                while(it2.hasNext()){
                    if ( wantedCell.equals((HashMap<String, Object>) it2.next()) ) {
                        return new int[] {indexBlock, indexCell};
                    }
                    indexCell += 1;
                }
            }
            indexBlock += 1;
        }
        return new int[] {0, 0};
    }

    /**
     * Seeks all post back arguments in the list of cells.
     *
     * First it goes through all the cells, and it checks
     * the keys in every cell. If the post back keys match the
     * keys in the cells it then builds the parameter dictionary
     * and return it.
     *
     * Note: Post back values now support post back on array values.
     * Currently supported post backs are hashmap {key=value} & array<hashmap{key=value}>
     * @param argv -- We also support extra args
     * @return -- Returns a parameter dictionary
     */
    public static HashMap<String, Object> grabPostBackArgumentsFromSections(ArrayList<HashMap<String, Object>> sections,
                                                                            HashMap<String, Object> argv) {
        VPLog.d(_TAG, "--- Start grabPostBackArgumentsFromSections ---");
        // Plain keys land here directly. dictValuesArray collects dict-shaped keys and is merged
        // in after all cells, so an array result replaces a plain value of the same name. A later
        // cell overwrites an earlier one for the same plain key.
        HashMap<String, Object> postBackValues = new HashMap<String, Object>();
        HashMap<String, ArrayList<HashMap<String, Object>>> dictValuesArray = new HashMap<String, ArrayList<HashMap<String, Object>>>();

        // going through the blocks
        Iterator it1 = sections.iterator();
        while(it1.hasNext()){
            HashMap<String, Object> block = (HashMap<String, Object>) it1.next();
            Iterator it2 = HashMapHelper.getArrayList(block, "CELLS").iterator();
            // inner loop, for every cell in a block
            while(it2.hasNext()){
                // going through a cell
                // check if the cell has post backs
                HashMap<String, Object> cell = (HashMap<String, Object>) it2.next();
                // Each KEYS entry maps an output name either to the name of a field in this cell
                // or to a HashMap describing a dict.
                HashMap<String, Object> keys = HashMapHelper.getHashMap(cell, "KEYS");

                if ( keys.size() > 0 ) {
                    Iterator it3 = keys.keySet().iterator();
                    while(it3.hasNext()) {
                        String postBackKeyName = (String) it3.next();
                        Object postBackKeyValue = keys.get(postBackKeyName);
                        if(postBackKeyValue instanceof HashMap<?, ?>){
                            // Created as soon as a dict-shaped key is seen, so that key appears in
                            // the result even when no value is ever found, as an empty list.
                            if(!dictValuesArray.containsKey(postBackKeyName)){
                                dictValuesArray.put(postBackKeyName, new ArrayList<HashMap<String,Object>>());
                            }
                            HashMap<String, Object> dictPostBack = (HashMap<String, Object>) postBackKeyValue;
                            Set<String> dictPostBackKeys = dictPostBack.keySet();
                            HashMap<String, Object> dictPostBackValues = new HashMap<String, Object>();
                            boolean postBackDictHasValues = false;
                            for(String dictPostBackKey : dictPostBackKeys){
                                Object dictPostBackKeyDef = dictPostBack.get(dictPostBackKey);
                                // Cell fields named here must hold Strings or be absent; any other
                                // type makes the cast throw ClassCastException.
                                if(dictPostBackKeyDef instanceof String){
                                    // signals there is a value & value def
                                    String dictPostBackKeyValue = (String) cell.get((String)dictPostBackKeyDef);
                                    if((dictPostBackKeyValue != null) && (dictPostBackKey != null)){
                                        // valid values
                                        dictPostBackValues.put(dictPostBackKey, dictPostBackKeyValue);
                                    }
                                    // either way mark the dict as currently having contents
                                    postBackDictHasValues = true;
                                }else if(dictPostBackKeyDef instanceof HashMap){
                                    // signals we have an array
                                    HashMap<String, Object> arrayElementDef = (HashMap<String, Object>) dictPostBackKeyDef;
                                    // The array is read from the cell under the dict key itself.
                                    // Its items are matched field by field against
                                    // arrayElementDef.
                                    ArrayList<HashMap<String, Object>> arrayElement = HashMapHelper.getArrayList(cell, dictPostBackKey);
                                    if((arrayElement != null) && (arrayElement.size() > 0)){
                                        // we have the array
                                        for(HashMap<String, Object> arrayElementItem : arrayElement){
                                            if((arrayElementItem != null)&&(arrayElementItem != null)){
                                                if(arrayElementItem.size() > 0) {
                                                    // we have an array item, let us now go through the definition
                                                    Set<String> arrayElementDefKeys = arrayElementDef.keySet();
                                                    for (String arrayElementDefKey : arrayElementDefKeys) {
                                                        // Each defined field of each item becomes its own
                                                        // single-entry map in the list, so an item with two
                                                        // defined fields adds two maps.
                                                        HashMap<String, Object> arrayElementItemValues = new HashMap<String, Object>();
                                                        Object arrayElementDictPostBackKeyDef = arrayElementDef.get(arrayElementDefKey);
                                                        if(arrayElementDictPostBackKeyDef instanceof String){
                                                            // signals there is a value & value def
                                                            String dictPostBackKeyValue = (String) arrayElementItem.get((String)arrayElementDictPostBackKeyDef);
                                                            if ((dictPostBackKeyValue != null) && (arrayElementDefKey != null)) {
                                                                // valid values
                                                                arrayElementItemValues.put(arrayElementDefKey, dictPostBackKeyValue);
                                                                // mark values and add
                                                                ArrayList<HashMap<String, Object>> dictArrayValues = dictValuesArray.get(postBackKeyName);
                                                                if (dictArrayValues == null) {
                                                                    dictArrayValues = new ArrayList<HashMap<String, Object>>();
                                                                }
                                                                dictArrayValues.add(arrayElementItemValues);
                                                                dictValuesArray.put(postBackKeyName, dictArrayValues);
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            // Set once any String definition exists, even if every value was
                            // missing, so an empty map can be appended.
                            if(postBackDictHasValues){
                                ArrayList<HashMap<String, Object>> dictValues = dictValuesArray.get(postBackKeyName);
                                if(dictValues == null){
                                    dictValues = new ArrayList<HashMap<String, Object>>();
                                }
                                dictValues.add(dictPostBackValues);
                                dictValuesArray.put(postBackKeyName, dictValues);
                            }

                        }else{
                            // Same String-or-absent rule as for dict fields.
                            String value = (String) cell.get(StringHelper.strSafe(postBackKeyValue));
                            // Flag keys (name containing "FG_") keep only the first character of
                            // the value and default to "N" when the field is absent or empty.
                            if (postBackKeyName.contains("FG_")) {
                                if (value != null && !value.isEmpty()) {
                                    postBackValues.put(postBackKeyName, value.substring(0, 1));
                                } else {
                                    postBackValues.put(postBackKeyName, "N");
                                }
                            } else {
                                if ((value != null) && (postBackKeyName != null)) {
                                    postBackValues.put(postBackKeyName, value);
                                }
                            }
                        }
                    }
                }
            }
        }

        // putting in post back values that are purely array
        Set<String> dictKeys = dictValuesArray.keySet();
        for(String key : dictKeys){
            postBackValues.put(key, HashMapHelper.getArrayList((HashMap) dictValuesArray, key));
        }

        // only do if valid argv
        if((argv != null) && (argv.size() > 0)){
            // Extra arguments go in last, so they override anything read from the cells.
            postBackValues.putAll(argv);
        }
        VPLog.d(_TAG, "Postback values are " + postBackValues);
        return postBackValues;
    }

    /**
     * Null, non-integer or out-of-range text gives 0. Both "3.5" and " 7" give 0, since parseInt
     * neither truncates nor trims.
     */
    public static int intSafe(Object value){
        int returnValue = 0;
        if(value != null){
            try{
                returnValue = Integer.parseInt(value.toString());
            }catch(NumberFormatException e){
                returnValue = 0;
            }
        }
        return returnValue;
    }

    /**
     * Unlike parseLocaleDouble this ignores locale: the dot is the only decimal separator, surrounding
     * whitespace is trimmed, and "1e3" or "NaN" are accepted. Null or bad text gives 0.0.
     */
    public static double doubleSafe(Object value){
        double returnValue = 0.0d;
        if(value != null){
            try{
                returnValue = Double.parseDouble(value.toString());
            }catch(NumberFormatException e){
                // just set to zero
            }
        }
        return returnValue;
    }

    /**
     * Same scaling and formatting as SIFormat(int, int).
     */
    public static String SIPriceFormat(int intAmount, int maxFractionDigits) {
        String strAmount;
        if (intAmount >= 1000) {
            // here we decide if the number is on the K or M scale
            if (intAmount < 1000000) {
                strAmount = intAmount / 1000 + "k";
            } else {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                nf.setMaximumFractionDigits(maxFractionDigits);
                nf.setMinimumFractionDigits(maxFractionDigits);
                strAmount = nf.format((double) intAmount / 1000000) + "M";
            }
        } else {
            strAmount = "" + intAmount;
        }
        return strAmount;
    }
}
