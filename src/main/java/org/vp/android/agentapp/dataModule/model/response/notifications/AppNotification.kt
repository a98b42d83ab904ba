package org.vp.android.agentapp.dataModule.model.response.notifications

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One saved-search notification of fetchActiveNotifications. The *_COUNT fields are numbers as
 * text, the JSON*LIST fields the listing codes as a JSON array text. readDate is stamped by the app
 * when the notification is opened.
 */
@Parcelize
@Serializable
data class AppNotification(
    @PersistState val MSAASN_DT_LASTVIEWED: String? = null,
    @PersistState val MSAASN_JSONOPENHOUSELIST_COUNT: String? = null,
    @PersistState val MSAASN_JSONOPENHOUSELIST: String? = null,
    @PersistState val MSAASN_JSONPRICECHANGELIST: String? = null,
    @PersistState val MSAASN_CD_SAVEDSEARCH: String? = null,
    @PersistState val MSAASN_JSONSOLDLIST: String? = null,
    @PersistState val MSS_NM_SEARCH: String? = null,
    @PersistState val MSAASN_JSONPRICECHANGELIST_COUNT: String? = null,
    @PersistState val MSAASN_TOTALCOUNT: String? = null,
    @PersistState val MSAASN_DT_RUN: String? = null,
    @PersistState val MSAASN_CD_SEARCHNOTIFICATIONID: String? = null,
    @PersistState val MSAASN_JSONSOLDLIST_COUNT: String? = null,
    @PersistState val MSAASN_JSONNEWLISTINGSLIST: String? = null,
    @PersistState val MSAASN_JSONNEWLISTINGSLIST_COUNT: String? = null,
    @PersistState val MSAASN_JSONSTATUSCHANGELIST: String? = null,
    @PersistState val MSAASN_JSONSTATUSCHANGELIST_COUNT: String? = null,
    @PersistState val MSAASN_DS_TOKEN: String? = null,
    @PersistState val MSAASN_DT_CREATED: String? = null,
    @PersistState val readDate: String? = null,
    @PersistState val MSAASN_CD_CONTACT: String? = null
) : Parcelable
