/*
 * Holds one package record as eight nullable strings defaulting to null, so keys missing from
 * serialized input leave fields null; it can be parceled and persisted.
 */
package org.vp.android.agentapp.dataModule.model.response.packages

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UserPackage(
    @PersistState
    val DMUPC_CD_DM_PACKAGE: String? = null,
    @PersistState
    val DMUPC_CD_DM_PACKAGE_COLTYPE: String? = null,
    @PersistState
    val DMUPC_DT_CREATED: String? = null,
    @PersistState
    val DMUPC_DT_CREATED_COLTYPE: String? = null,
    @PersistState
    val DMUPC_DT_LASTUPDATED: String? = null,
    @PersistState
    val DMUPC_DT_LASTUPDATED_COLTYPE: String? = null,
    @PersistState
    val DMUPC_NM_PACKAGE: String? = null,
    @PersistState
    val DMUPC_NM_PACKAGE_COLTYPE: String? = null
) : Parcelable
