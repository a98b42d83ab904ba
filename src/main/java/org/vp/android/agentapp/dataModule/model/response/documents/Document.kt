/*
 * Holds one document record as a flat set of string properties that kotlinx.serialization can
 * decode, Android can pass as a Parcelable, and Mavericks' PersistState marks on every property.
 */
package org.vp.android.agentapp.dataModule.model.response.documents

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String defaulting to null, so a key missing from serialized input
 * decodes as null instead of failing. Each value field has a matching _COLTYPE field, except
 * DMFD_BT_DOC.
 */
@Serializable
@Parcelize
data class Document(
    @PersistState val DMFD_CD_DM_DOC: String? = null,
    @PersistState val DMFD_CD_DM_DOC_COLTYPE: String? = null,
    @PersistState val DMFD_CD_FOLDER: String? = null,
    @PersistState val DMFD_CD_FOLDER_COLTYPE: String? = null,
    @PersistState val DMFD_DS_ARGS4: String? = null,
    @PersistState val DMFD_DS_ARGS4_COLTYPE: String? = null,
    @PersistState val DMFD_DS_DM_DOC: String? = null,
    @PersistState val DMFD_DS_DM_DOC_COLTYPE: String? = null,
    @PersistState val DMFD_DT_CREATED: String? = null,
    @PersistState val DMFD_DT_CREATED_COLTYPE: String? = null,
    @PersistState val DMFD_DT_LASTUPDATED: String? = null,
    @PersistState val DMFD_DT_LASTUPDATED_COLTYPE: String? = null,
    @PersistState val DMFD_NM_DM_DOC: String? = null,
    @PersistState val DMFD_NM_DM_DOC_COLTYPE: String? = null,
    @PersistState val DOC_DATA: String? = null,
    @PersistState val DOC_DATA_COLTYPE: String? = null,
    @PersistState val DMFD_BT_DOC: String? = null,
) : Parcelable
