/*
 * Exposes four strings from the private "app_data" preferences file as properties; getters return
 * an empty string for absent keys, and each setter commits one key through its own editor.
 */
package org.vp.android.agentapp.dataModule.prefs

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {
    val sharedPrefs: SharedPreferences = context.getSharedPreferences("app_data",
        Context.MODE_PRIVATE)

    var pushToken: String?
        get() = sharedPrefs.getString("pushToken", "")
        set(value) { val editor = sharedPrefs.edit()
            editor.putString("pushToken", value)
            // apply() updates the in-memory value at once and writes to disk in the background.
            editor.apply() }

    var cd_Contact: String?
        get() = sharedPrefs.getString("cd_Contact", "")
        set(value) { val editor = sharedPrefs.edit()
            editor.putString("cd_Contact", value)
            editor.apply() }

    var cd_Agent: String?
        get() = sharedPrefs.getString("cd_Agent", "")
        set(value) { val editor = sharedPrefs.edit()
            editor.putString("cd_Agent", value)
            editor.apply() }

    /**
     * Stored under the key "accountId", not under the property name.
     */
    var dsAccountId: String?
        get() = sharedPrefs.getString("accountId", "")
        set(value) { val editor = sharedPrefs.edit()
            editor.putString("accountId", value)
            editor.apply() }

}
