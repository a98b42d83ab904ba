/*
 * Holds a document record as eight nullable strings that can be serialized with
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.documents

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when JSON keys are missing, and property
 * names are used verbatim as JSON keys.
 */
@Serializable
@Parcelize
data class PackageDocument(
    val DMUPD_CD_DOC: String? = null,
    val DMUPD_CD_DOC_COLTYPE: String? = null,
    val TMDI_DS_DOCDESC: String? = null,
    val TMDI_DS_DOCDESC_COLTYPE: String? = null,
    val TMDI_NM_DOCUMENT: String? = null,
    val TMDI_NM_DOCUMENT_COLTYPE: String? = null,
    val file_size: String? = null,
    val file_size_COLTYPE: String? = null
) : Parcelable
