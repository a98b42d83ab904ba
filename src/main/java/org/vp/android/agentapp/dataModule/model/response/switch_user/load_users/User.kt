/*
 * Holds one user entry from a load-users response, where each value field is paired with a
 * matching _COLTYPE string field.
 */
package org.vp.android.agentapp.dataModule.model.response.switch_user.load_users

import com.airbnb.mvrx.PersistState
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so a JSON object missing any of these
 * keys still decodes rather than failing on a missing field.
 */
@Serializable
data class User(
    @PersistState
    val O_NM_OFFICE: String? = null,
    @PersistState
    val O_NM_OFFICE_COLTYPE: String? = null,
    @PersistState
    val U_CD_PROFILE: String? = null,
    @PersistState
    val U_CD_PROFILE_COLTYPE: String? = null,
    @PersistState
    val U_CD_SCOPE: String? = null,
    @PersistState
    val U_CD_SCOPE_COLTYPE: String? = null,
    @PersistState
    val U_FIRSTNAME: String? = null,
    @PersistState
    val U_FIRSTNAME_COLTYPE: String? = null,
    @PersistState
    val U_LASTNAME: String? = null,
    @PersistState
    val U_LASTNAME_COLTYPE: String? = null,
    @PersistState
    val U_USERID_ALIAS: String? = null,
    @PersistState
    val U_USERID_ALIAS_COLTYPE: String? = null
)
