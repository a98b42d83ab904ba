/*
 * Bundles three nullable email-related strings for kotlinx.serialization and Android parceling.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, and under default Json settings any field left at that
 * default is omitted when encoding.
 */
@Parcelize
@Serializable
data class SaveContactRequestEmail(
    var CE_EMAIL: String? = "",
    var CE_DS_TYPE: String? = "",
    var CE_CD_TYPE: String? = ""
):Parcelable
