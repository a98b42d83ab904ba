package org.vp.android.agentapp.common.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.orm.util.NamingHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.common.models.InstanceStateItem;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * InstanceState Helper for storing object instance states in the database.
 */
public class InstanceStateHelper
{
	public static final String INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY";

	
	private static final String TAG = InstanceStateHelper.class.getName();


	/**
	 * Save a HashMap instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param hashMap
	 */
	public static void saveHashMap(String instanceStateKey, String itemKey, HashMap<String, Object> hashMap) {
		// If building the JSON fails, nothing is written and any earlier row under these keys
		// stays.
		try {
			JSONObject saveJobj = HashMapHelper.hashMapToJsonObject(hashMap);
			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), new Date());
		} catch (JSONException e) {
			VPLog.w(TAG, "Error saving " + itemKey + ": " + e.toString());
		}
	}


	/**
	 * Save details popup lists to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param hashMap
	 */
	public static void saveDetailLists(String instanceStateKey, String itemKey, HashMap hashMap) {
		try {
			JSONObject saveJobj = new JSONObject();

			// Keys are cast to String. Any other key type throws a ClassCastException, which is
			// not caught here.
			for (Object k : hashMap.keySet()) {
				String key = (String)k;
				Object o = hashMap.get(key);
				// Only ArrayList and HashMap values keep their structure. Anything else goes
				// through String.valueOf, so 5 is stored as "5" and null as "null", and
				// restoreDetailLists gives them back as Strings.
				if (o instanceof ArrayList) {
					saveJobj.put(key, HashMapHelper.arrayListToJsonArray((ArrayList) hashMap.get(key)));
				} else if (o instanceof HashMap) {
					saveJobj.put(key, HashMapHelper.hashMapToJsonObject((HashMap) hashMap.get(key)));
				} else {
					// String etc.
					saveJobj.put(key, String.valueOf(hashMap.get(key)));
				}
			}

			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), new Date());
		} catch (JSONException e) {
			VPLog.w(TAG, "Error saving " + itemKey + ": " + e.toString());
		}
	}


	/**
	 * Restore details popup lists from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return HashMap<Object, Object>
	 */
	@SuppressWarnings("unchecked")
	public static HashMap restoreDetailLists(String instanceStateKey, String itemKey) {
		// An empty map is returned when no row matches. NamingHelper builds the column names, e.g.
		// "instanceKey" becomes INSTANCE_KEY.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);

		// Only the first matching row is read, and the query sets no order among several rows with
		// the same keys.
		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			// A JSONException midway leaves the keys read so far in the map, so a partial result
			// can be returned.
			try {
				JSONObject jobj = new JSONObject(item.getValue());
				Iterator<String> keys = jobj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					Object o = jobj.get(key);
					if (o instanceof org.json.JSONArray) {
						hashMap.put(key, HashMapHelper.jsonArrayToArrayList(jobj.getJSONArray(key)));
					} else if (o instanceof JSONObject) {
						hashMap.put(key, HashMapHelper.jsonObjectToHashMap((JSONObject) jobj.get(key)));
					} else {
						// String etc.
						hashMap.put(key, jobj.getString(key));
					}
				}
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}
		}

		return hashMap;
	}



	/**
	 * Save a HashMap<String, CharSequence> instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param hashMap
	 */
	public static void saveHashMapStringCharSequence(String instanceStateKey, String itemKey, HashMap<String, CharSequence> hashMap) {
		try {
			JSONObject saveJobj = new JSONObject();

			// JSONObject.put with a null value leaves that key out of the stored object.
			for (String key : hashMap.keySet()) {
				saveJobj.put(key, hashMap.get(key));
			}

			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), new Date());
		} catch (JSONException e) {
			VPLog.w(TAG, "Error saving " + itemKey + ": " + e.toString());
		}
	}


	/**
	 * Restore a HashMap<String, CharSequence> instance state object from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return HashMap<String, CharSequence>
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, CharSequence> restoreHashMapCharSequence(String instanceStateKey, String itemKey) {
		// Values come back as Strings whatever CharSequence type was saved, and numbers or
		// booleans are converted by getString.
		HashMap<String, CharSequence> hashMap = new HashMap<String, CharSequence>();

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);

		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			try {
				JSONObject jobj = new JSONObject(item.getValue());
				Iterator<String> keys = jobj.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					hashMap.put(key, jobj.getString(key));
				}
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}
		}

		return hashMap;
	}


	/**
	 * Save an ArrayList<ArrayList<String>> instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param arrayList
	 */
	public static void saveArrayListArrayListString(String instanceStateKey, String itemKey, ArrayList<ArrayList<String>> arrayList) {
		// The row is stamped with the current time, which purgeItems later compares against.
		saveArrayListArrayListString(instanceStateKey, itemKey, arrayList, new Date());
	}


	/**
	 * Save an ArrayList<ArrayList<String>> instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param arrayList
	 * @param created
	 */
	public static void saveArrayListArrayListString (String instanceStateKey, String itemKey, ArrayList<ArrayList<String>> arrayList, Date created) {
		try {
			JSONArray saveJobj = HashMapHelper.arrayListToJsonArray(arrayList);

			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), created);
		} catch (JSONException e) {
			VPLog.w(TAG, "Error saving " + itemKey + ": " + e.toString());
		}
	}



	/**
	 * Save an ArrayList instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param arrayList
	 */
	public static void saveArrayList(String instanceStateKey, String itemKey, ArrayList<HashMap<String, Object>> arrayList) {
		saveArrayList(instanceStateKey, itemKey, arrayList, new Date());
	}


	/**
	 * Save an ArrayList instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param arrayList
	 * @param created
	 */
	public static void saveArrayList (String instanceStateKey, String itemKey, ArrayList<HashMap<String, Object>> arrayList, Date created) {
		try {
			JSONArray saveJobj = HashMapHelper.arrayListToJsonArray(arrayList);

			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), created);
		} catch (JSONException e) {
			VPLog.w(TAG, "Error saving " + itemKey + ": " + e.toString());
		}
	}



	/**
	 * Save an ArrayList of SerializableInstanceStateItem instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param arrayList
	 */
	public static void saveSerializableInstanceStateItemArrayList (String instanceStateKey, String itemKey, ArrayList<? extends SerializableInstanceStateItem> arrayList) {
		JSONArray saveJobj = new JSONArray();

		// An empty list stores "[]", which restores to an empty list.
		for (SerializableInstanceStateItem item : arrayList) {
			JSONObject jobj = item.serialize();
			saveJobj.put(jobj);
		}

		persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), new Date());
	}


	/**
	 * Save a HashMap of SerializableInstanceStateItem ArrayList<Contact> instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param hashMap
	 */
	public static void saveSerializableInstanceStateItemHashMapStringArrayListContact (String instanceStateKey, String itemKey, HashMap<String, ArrayList<Contact>> hashMap)
	{
		JSONObject jsonObject = new JSONObject();
		// Each map key becomes a JSON key holding its contacts as an array, e.g.
		// {"a":[{...},{...}]}.
		for (String hashKey : hashMap.keySet()) {
			ArrayList<Contact> arrayList = hashMap.get(hashKey);
			JSONArray pointsJson = new JSONArray();
			for (Contact item : arrayList) {
				JSONObject jobj = item.serialize();
				pointsJson.put(jobj);
			}

			// A key whose put fails is logged and left out, and the other keys are still saved.
			try {
				jsonObject.put(hashKey, pointsJson);
			} catch (JSONException e) {
				VPLog.e(TAG, e.toString());
			}
		}

		persistInstanceStateItem(instanceStateKey, itemKey, jsonObject.toString(), new Date());
	}


	/**
	 * Restore a HashMap of SerializableInstanceStateItem ArrayList<Contact> instance state object from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return HashMap<String, ArrayList<Contact>>
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, ArrayList<Contact>> restoreSerializableInstanceStateItemHashMapStringArrayListContact(String instanceStateKey, String itemKey) {
		HashMap<String, ArrayList<Contact>> hashMap = new HashMap<String, ArrayList<Contact>>();

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + " = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);

		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			try {
				JSONObject jsonObject = new JSONObject(item.getValue());

				Iterator<String> keys = jsonObject.keys();
				while (keys.hasNext()) {
					String key = keys.next();

					// Every value must be an array of objects. A value of any other type ends the
					// restore, and the keys read so far are kept.
					JSONArray jsonArray = jsonObject.getJSONArray(key);
					ArrayList<Contact> arrayList = new ArrayList<Contact>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jobj = jsonArray.getJSONObject(i);
						Contact item2 = new Contact();
						item2.deserialize(jobj);
						arrayList.add(item2);
					}

					hashMap.put(key, arrayList);
				}
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}
		}

		return hashMap;
	}
	
	
	/**
	 * Save a SerializableInstanceStateItem object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param item
	 */
	public static void saveSerializableInstanceStateItem (String instanceStateKey, String itemKey, SerializableInstanceStateItem item) {
		JSONObject jobj = item.serialize();

		persistInstanceStateItem(instanceStateKey, itemKey, jobj.toString(), new Date());
	}

	/**
	 * Save a HashSet of String instance state object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param hashSet
	 */
	public static void saveStringHashSet (String instanceStateKey, String itemKey, HashSet<String> hashSet)
	{
		// A null set writes nothing, so any earlier row under these keys stays.
		if (hashSet!=null)
		{
			JSONArray saveJobj = new JSONArray();
			for (String string : hashSet) {
				saveJobj.put(string);
			}

			persistInstanceStateItem(instanceStateKey, itemKey, saveJobj.toString(), new Date());
		}
	}


	/**
	 * Save an InstanceStateItem object to the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @param json
	 * @param created
	 */
	private static void persistInstanceStateItem(String instanceStateKey, String itemKey, String json, Date created)
	{
		// Any row already stored under the same key pair is deleted first, so a repeated save
		// replaces it and the restore methods read the latest value.
		deleteWithInstanceStateKeyAndItemKey(instanceStateKey, itemKey);
		InstanceStateItem item = new InstanceStateItem();
		item.setInstanceKey(instanceStateKey);
		item.setKey(itemKey);
		item.setCreated(created);
		item.setValue(json);
		item.save();
	}

	
	/**
	 * Restore an ArrayList object from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return
	 */
	@SuppressWarnings("unused")
	public static ArrayList restoreArrayList (String instanceStateKey, String itemKey) {
		// An empty list is returned when no row matches.
		JSONArray jobj = null;

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);
		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			try {
				jobj = new JSONArray(item.getValue());
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}
			return HashMapHelper.jsonArrayToArrayList(jobj);
		} else if (results == null) {
			VPLog.w(TAG, "results is null");
		} else {
			VPLog.w(TAG, "results size is " + results.size());
		}

		return new ArrayList<>();
	}
	
	
	/**
	 * Restore a HashMap object from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return
	 */
	@SuppressWarnings("unused")
	public static HashMap restoreHashMap (String instanceStateKey, String itemKey) {
		// An empty map is returned when no row matches.
		JSONObject jobj = null;

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                    // where arguments
				itemKey                            // where arguments
		);
		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			try {
				jobj = new JSONObject(item.getValue());
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}
		} else {
			return new HashMap<String, Object>();
		}

		return HashMapHelper.jsonObjectToHashMap(jobj);
	}
	
	
	/**
	 * Restore an ArrayList of SerializableInstanceStateItem items from the database
	 * @param clazz
	 * @param instanceStateKey
	 * @param itemKey
	 * @return ArrayList
	 */
	@SuppressWarnings("unused")
	public static ArrayList restoreSerializableInstanceStateItemArrayList (Class clazz, String instanceStateKey, String itemKey)
	{
		// clazz must implement SerializableInstanceStateItem and have a public no-argument
		// constructor.
		ArrayList arrayList = new ArrayList();

		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);
		
		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(item.getValue());

				for(int i=0; i<jsonArray.length(); i++) {
					JSONObject jobj = jsonArray.getJSONObject(i);
					// If one element fails to build or deserialize, only that element is skipped.
					// A non-object element throws from getJSONObject and ends the loop, keeping
					// the items already added.
					try {
						SerializableInstanceStateItem item2 = (SerializableInstanceStateItem) clazz.getConstructor().newInstance();
						item2.deserialize(jobj);
						arrayList.add(item2);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}			
		}

		return arrayList;
	}

	
	/**
	 * Restore a SerializableInstanceStateItem object from the database
	 * @param clazz
	 * @param instanceStateKey
	 * @param itemKey
	 * @return 
	 */
	@SuppressWarnings("unused")
	public static SerializableInstanceStateItem restoreSerializableInstanceStateItem (Class clazz, String instanceStateKey, String itemKey) {
		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);
		
		if (results != null && results.size() > 0) {
			InstanceStateItem item2 = results.get(0);

			try {
				// null is returned when clazz cannot be built through a public no-argument
				// constructor or when the stored text is not a JSON object. It is also returned
				// when no row matches.
				SerializableInstanceStateItem item = (SerializableInstanceStateItem) clazz.getConstructor().newInstance();
				item.deserialize(new JSONObject(item2.getValue()));
				return item;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}			
		}
		
		return null;
	}

	
	/**
	 * Restore a HashSet of String Strings from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return
	 */
	public static HashSet<String> restoreStringHashSet (String instanceStateKey, String itemKey) {
		JSONArray jobj = null;
		HashSet<String> hashSet = new HashSet<>();
		
		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);
		
		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);

			try {
				jobj = new JSONArray(item.getValue());
				
				for(int i=0; i<jobj.length(); i++) {
					String string = jobj.getString(i);
					hashSet.add(string);
				}
			} catch (JSONException e) {
				VPLog.w(TAG, "Error loading " + itemKey + ": " + e.toString());
			}			
		}		
		
		return hashSet;
	}


	/**
	 * Restore a String from the database
	 * @param instanceStateKey
	 * @param itemKey
	 * @return
	 */
	public static String restoreString (String instanceStateKey, String itemKey) {
		// Retrieve
		List<InstanceStateItem> results = InstanceStateItem.find(
				InstanceStateItem.class,               // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",    // where clause
				instanceStateKey,                      // where arguments
				itemKey                   // where arguments
		);

		if (results != null && results.size() > 0) {
			InstanceStateItem item = results.get(0);
			return item.getValue();
		}

		// An empty string is returned when no row matches, so a stored "" and a missing entry look
		// the same.
		return "";
	}


	/**
	 * Save a String in the database
	 * @param instanceKey
	 * @param itemKey
	 * @param string
	 * @param created
	 */
	public static void saveString(String instanceKey, String itemKey, String string, Date created) {
		// Unlike saveUniqueString, this adds a row even when one already exists for the same keys.
		InstanceStateItem item = new InstanceStateItem();
		item.setInstanceKey(instanceKey);
		item.setKey(itemKey);
		item.setValue(string);
		item.setCreated(created);
		item.save();
	}


	/**
	 * Save a String in the database, replacing any existing entry with the same keys
	 * @param instanceKey
	 * @param itemKey
	 * @param string
	 * @param created
	 */
	public static void saveUniqueString(String instanceKey, String itemKey, String string, Date created) {
		// Deleting first makes the new row the only match, so restoreString returns it.
		InstanceStateItem.deleteAll(
				InstanceStateItem.class,                   // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + " = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",        // where clause
				instanceKey,
				itemKey
		);

		saveString(instanceKey, itemKey, string, created);
	}


	/**
	 * Save a Bitmap to a file in cache
	 * @param context
	 * @param instanceStateKey
	 * @param itemKey
	 * @param bitmap
	 */
	public static void saveBitmap (Context context, String instanceStateKey, String itemKey, Bitmap bitmap) {
		// The file name joins the two keys without a separator, so ("ab", "c") and ("a", "bc")
		// share abc.jpg. JPEG keeps no transparency, and quality 100 is its highest setting.
		File cacheFile = new File(context.getExternalCacheDir(), instanceStateKey + itemKey + ".jpg");
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(cacheFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			VPLog.e(TAG, "error saving bitmap: " + e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}


	/**
	 * Restores a Bitmap from a file stored in cache
	 * @param context
	 * @param instanceStateKey
	 * @param itemKey
	 * @return Bitmap
	 */
	public static Bitmap restoreBitmap (Context context, String instanceStateKey, String itemKey) {
		File cacheFile = new File(context.getExternalCacheDir(), instanceStateKey + itemKey + ".jpg");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// BitmapFactory returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
	}


	/**
	 * Generate an instance key
	 * @return String
	 */
	public static String generateInstanceKey () {
		// A random 36-character UUID string, used as the instanceStateKey that groups one
		// instance's items.
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	
	
	/**
	 * Removes every item under this instance key, whatever its item key.
	 */
	public static void deleteWithInstanceStateKey (String instanceStateKey) {
		InstanceStateItem.deleteAll(
				InstanceStateItem.class,                 // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ?",         // where clause
				instanceStateKey
		);
	}
	
	public static void deleteWithInstanceStateKeyAndItemKey (String instanceStateKey, String itemKey) {
		InstanceStateItem.deleteAll(
				InstanceStateItem.class,                 // Entity to search through
				NamingHelper.toSQLNameDefault("instanceKey") + "  = ? AND " + NamingHelper.toSQLNameDefault("key") + " = ?",        // where clause
				instanceStateKey,
				itemKey
		);
	}

	
	/**
	 * Delete InstanceStateItem with a created timestamp older than 7 days
	 */
	public static void purgeItems () {
		// The cutoff is seven calendar days back at the same local time, passed as epoch
		// milliseconds. For example, run at noon on the 10th, it deletes items created at or
		// before noon on the 3rd.
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.add(Calendar.DAY_OF_YEAR, -7);
		InstanceStateItem.deleteAll(
				InstanceStateItem.class,                 // Entity to search through
				NamingHelper.toSQLNameDefault("created") + " <= ?",         // where clause
				String.valueOf(cal.getTime().getTime())
		);
	}
}
