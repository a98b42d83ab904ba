/*
 * Reads typed values out of untyped maps and lists, and converts between org.json objects and
 * nested HashMap/ArrayList trees. toMap and toList call each other to turn parsed JSON into
 * HashMaps and ArrayLists, which is why the casts in getArrayList and getHashMap succeed on such
 * trees. hashMapToJsonObject and arrayListToJsonArray recurse the other way. The getters do not
 * throw for a null container or a wrong type; they fall back to an empty collection, empty string,
 * zero or false.
 */
package org.vp.android.agentapp.dataModule.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HashMapHelper {
    private final static String _TAG = HashMapHelper.class.getName();

    /**
     * A missing key and a value of another type both give a new empty list, so callers can iterate
     * without null checks; changes to that new list are not stored in the map.
     */
    public static ArrayList getArrayList(HashMap hashMap, String key) {
        if (hashMap == null)
            return new ArrayList();
        try {
            ArrayList a = (ArrayList) hashMap.get(key);
            return (a == null) ? new ArrayList() : a;
        } catch (ClassCastException ex) {
            VPLog.w(_TAG, "Warn: could not cast " + key + " to ArrayList: " + ex.toString());
            return new ArrayList();
        }
    }

    /**
     * The int is boxed, so it matches only Integer keys, not a String key such as "3".
     */
    public static ArrayList getArrayList(HashMap hashMap, int key) {
        if (hashMap == null)
            return new ArrayList();
        try {
            ArrayList a = (ArrayList) hashMap.get(key);
            return (a == null) ? new ArrayList() : a;
        } catch (ClassCastException ex) {
            VPLog.w(_TAG, "Warn: could not cast " + key + " to ArrayList: " + ex.toString());
            return new ArrayList();
        }
    }

    /**
     * A nested map that is present is returned itself, so edits to it change the outer map.
     */
    public static HashMap getHashMap(HashMap hashMap, String key) {
        if (hashMap == null)
            return new HashMap();
        try {
            HashMap h = (HashMap) hashMap.get(key);
            return (h == null) ? new HashMap() : h;
        } catch (ClassCastException ex) {
            VPLog.w(_TAG, "Warn: could not cast " + key + " to HashMap: " + ex.toString());
            return new HashMap();
        }
    }

    /**
     * An index outside 0..size-1 is caught as well, e.g. pos 5 on a 3-element list gives an empty
     * map.
     */
    public static HashMap getHashMap(ArrayList arrayList, int pos) {
        if (arrayList == null)
            return new HashMap();
        try {
            HashMap h = (HashMap) arrayList.get(pos);
            return (h == null) ? new HashMap() : h;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, "Could not cast " + pos + " to HashMap: " + e.toString());
            return new HashMap();
        } catch (IndexOutOfBoundsException e) {
            VPLog.w(_TAG, "postion " + pos + " is out bounds, list size is " + arrayList.size());
            return new HashMap();
        }
    }

    public static String getString(HashMap hashMap, String key) {
        return HashMapHelper.getString(hashMap, key, "");
    }

    /**
     * Any non-null value is turned into text with toString, so Integer 12 gives "12". defValue is
     * used only when the map itself is null; a missing key gives the empty string from strSafe.
     */
    public static String getString(HashMap hashMap, String key, String defValue) {
        if (hashMap == null)
            return defValue;
        try {
            return StringHelper.strSafe(hashMap.get(key));
        } catch (ClassCastException ex) {
            VPLog.w(_TAG, "Warn: could not cast " + key + " to String: " + ex.toString());
            return defValue;
        }
    }

    /**
     * Unlike getString, a key that is absent or maps to null yields null, while a non-CharSequence
     * value such as an Integer yields the empty string.
     */
    public static CharSequence getCharSequence(HashMap hashMap, String key) {
        if (hashMap == null)
            return "";
        try {
            return (CharSequence) hashMap.get(key);

        } catch (ClassCastException ex) {
            VPLog.w(_TAG, "Could not cast " + key + " to CharSequence: " + ex.toString());
            return "";
        }
    }

    /**
     * An Integer is returned as is; any other value is parsed as a double and truncated toward
     * zero, so "3.9" gives 3, "-2.5" gives -2 and "1e10" saturates to Integer.MAX_VALUE.
     * Unparseable text or a Boolean gives 0.
     */
    public static int getInt(HashMap hashMap, String key) {
        if (hashMap == null)
            return 0;
        Object value = hashMap.get(key);
        if (value != null) {
            if (value instanceof Integer)
                return (int) value;
            else {
                try {
                    Double d = Double.parseDouble(value.toString());
                    return d.intValue();
                } catch (NumberFormatException nfEx) {
                    return 0;
                }
            }
        } else
            return 0;
    }

    /**
     * Non-Float values, including Double and Integer, go through their text form, so Double 2.5
     * gives 2.5f and "x" gives 0f.
     */
    public static float getFloat(HashMap hashMap, String key) {
        if (hashMap == null)
            return 0f;
        Object value = hashMap.get(key);
        if (value == null)
            return 0f;
        else if (value instanceof Float)
            return (Float) value;
        else {
            try {
                return Float.parseFloat(value.toString());
            } catch (Exception e) {
                return 0f;
            }
        }
    }

    /**
     * Other values must be whole-number text: Integer 7 gives 7, but "3.7" or Double 3.7 gives 0,
     * unlike getInt, which truncates.
     */
    public static long getLong(HashMap hashMap, String key) {
        if (hashMap == null)
            return 0;
        Object value = hashMap.get(key);
        if (value == null)
            return 0;
        else if (value instanceof Long)
            return (Long) value;
        else {
            try {
                return Long.parseLong(value.toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static double getDouble(HashMap hashMap, String key) {
        if (hashMap == null)
            return 0d;
        Object value = hashMap.get(key);
        if (value == null)
            return 0d;
        else if (value instanceof Double)
            return (Double) value;
        else {
            try {
                return Double.parseDouble(value.toString());
            } catch (Exception e) {
                return 0d;
            }
        }
    }

    /**
     * Integers count as true only when positive. Strings are judged by their first character after
     * lowercasing, so "Y", "yes" and "1" are true while "true", "0" and "" are false. Other types
     * such as Long are false.
     */
    public static boolean getBoolean(HashMap hashMap, String key) {
        if (hashMap == null)
            return false;
        Object value = hashMap.get(key);
        if (value == null) {
            return false;
        } else if (value instanceof Boolean)
            return (boolean) value;
        else if (value instanceof Integer)
            return (int) value > 0;
        else if (value instanceof String) {
            String str = ((String) value).toLowerCase();
            if (str.length() > 0)
                switch (str.charAt(0)) {
                    case 'y':
                        return true;
                    case '1':
                        return true;
                    default:
                        return false;
                }
        }
        return false;
    }

    /**
     * Null input and the JSON null sentinel give an empty map; if toMap throws, its partial result
     * is dropped and the empty map is returned.
     */
    public static HashMap<String, Object> jsonObjectToHashMap(JSONObject json) {
        VPLog.d(_TAG, "--- Start JSONObjectToHashMap ---");

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (json != null && json != JSONObject.NULL) {
            try {
                hashMap = toMap(json);
            } catch (JSONException e) {
                VPLog.w(_TAG, "Warn: could not parse json: " + e.toString());
            }
        }

        return hashMap;
    }

    //Translate JSONOBject to a HashMap
    public static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            // Nested arrays and objects are converted recursively, and the JSON null sentinel
            // becomes a Java null, so the key stays in the map.
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value == JSONObject.NULL) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }

    //Translate JSONArray to a List
    public static List<Object> toList(JSONArray array) throws JSONException {
        // Elements are converted as in toMap, except that a JSON null element is added as the
        // JSONObject.NULL sentinel.
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Null entries become the JSON null sentinel so positions are kept; values that are neither
     * maps nor lists go to put unchanged.
     */
    public static JSONArray arrayListToJsonArray(ArrayList list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o != null) {
                    if (o instanceof HashMap) {
                        jsonArray.put(hashMapToJsonObject((HashMap) o));
                    } else if (o instanceof ArrayList) {
                        jsonArray.put(arrayListToJsonArray((ArrayList) o));
                    } else {
                        jsonArray.put(o);
                    }
                } else
                    jsonArray.put(JSONObject.NULL);
            }
        }
        return jsonArray;

    }

    /**
     * Each element must be an object. At the first one that is not, getJSONObject throws and the
     * loop stops, so [{"a":1}, 5, {"b":2}] gives a one-element list.
     */
    public static ArrayList<HashMap<String, Object>> jsonArrayToArrayList(JSONArray jsonArray) {
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
        if (jsonArray != null && jsonArray != JSONObject.NULL) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, Object> r = toMap(jsonArray.getJSONObject(i));
                    arrayList.add(r);
                }
            } catch (JSONException ex) {
                VPLog.w(_TAG, "Could not parse jsonArray: " + ex.toString());
            }
        }
        return arrayList;
    }

    /**
     * Null values are written as the JSON null sentinel so the key stays in the output, and toMap
     * turns it back into null.
     */
    public static JSONObject hashMapToJsonObject(HashMap<String, Object> hashMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (hashMap != null) {
            for (String key : hashMap.keySet()) {
                Object o = hashMap.get(key);

                if (o != null) {
                    if (o instanceof HashMap)
                        jsonObject.put(key, hashMapToJsonObject((HashMap) o));
                    else if (o instanceof ArrayList)
                        jsonObject.put(key, arrayListToJsonArray((ArrayList) o));
                    else
                        jsonObject.put(key, o);
                } else
                    jsonObject.put(key, JSONObject.NULL);
            }
        }
        return jsonObject;
    }
}
