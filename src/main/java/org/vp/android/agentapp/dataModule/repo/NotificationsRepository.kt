/*
 * Calls the server's notification endpoints. It fetches favorite notifications, active
 * saved-search notifications and one notification's details, and it removes one or all active
 * notifications or a favorite one. Each public method builds a Ktor request from
 * serverData.serverUrl plus a fixed path, runs it inside internetUtils.safeApiCallAsync, and
 * returns a MutableStateFlow whose starting value is the resulting Async, so the network call has
 * already finished when the flow is handed back. Fetches decode JSON into response models and then
 * attach key-value maps built by the two private getListingAsMap overloads. Removals post
 * multipart forms and log the raw body, and every request sends the caller's apiSyncDate in the
 * x-api-synced header.
 */
package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

import io.ktor.client.call.receive
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.AppNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.FetchNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveActiveNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveAllActiveNotificationsRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveFavtNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.model.response.NoteListing
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationsResponse
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils

import timber.log.Timber

/**
 * The class keeps no mutable state of its own: the client and server URL are only read, and
 * networkUtils is not stored here but handed to BaseRepository.
 */
class NotificationsRepository(
    networkUtils: BaseNetworkUtils,
    private val apiClient: ApiClient,
    private val serverData: ServerData
): BaseRepository(networkUtils){

    /**
     * The StateFlow is built only after safeApiCallAsync returns, so a collector sees the finished
     * Async at once rather than a loading value.
     */
    suspend fun getFavtNotifications(request: AppNotificationRequest): StateFlow<Async<FavtNotificationsResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        // The typed get makes Ktor decode the JSON body directly into FavtNotificationsResponse.
        val response = apiClient.client.get<FavtNotificationsResponse>(serverData.serverUrl + "favorites/fetchFavoriteNotifications") {
            // A JSON content type is declared although this GET sends no body.
            contentType(ContentType.Application.Json)
            // apiSyncDate is the only value taken from the request here: no contact id or query
            // parameter is sent.
            header("x-api-synced", request.apiSyncDate)
        }
        // listingMap is filled after decoding because it is derived from favoriteNotifications
        // rather than read from the JSON; a null favoriteNotifications list gives an empty list,
        // not null.
        response.listingMap = getListingAsMap(response)
        Success(response)
    })

    /**
     * The favorite notification id is sent as a multipart form field, not JSON, so no
     * Content-Type is set here.
     */
    suspend fun removeFavtNotification(request: RemoveFavtNotificationRequest): StateFlow<Async<HttpResponse>> = MutableStateFlow(internetUtils.safeApiCallAsync{
        // The response is requested as HttpResponse so its raw body can be logged below instead of
        // being decoded into a model.
        val response = apiClient.client.post<HttpResponse>(serverData.serverUrl + "favorites/removeFavoriteNotification") {
            header("x-api-synced", request.apiSyncDate)
            body = MultiPartFormDataContent(formData {
                // RemoveFavtNotificationFormBuilder is built from the request and then invoked
                // with this form builder as its argument, which is how its fields end up in the
                // multipart body.
                RemoveFavtNotificationFormBuilder(request)(this)
            })
        }
        // receive<String>() reads the body as text only for this verbose log; the caller still
        // gets the HttpResponse object itself.
        Timber.tag(TAG).v("removeFavtNotification: %s", response.receive<String>())
        Success(response)
    })

    /**
     * Unlike the favorites fetch, no derived maps are added here, so the decoded
     * SearchNotificationsResponse is passed on unchanged.
     */
    suspend fun getActiveNotifications(request: AppNotificationRequest): StateFlow<Async<SearchNotificationsResponse?>> = MutableStateFlow(internetUtils.safeApiCallAsync {
        val response = apiClient.client.get<SearchNotificationsResponse>(serverData.serverUrl + "savedSearch/fetchActiveNotifications") {
            contentType(ContentType.Application.Json)
            // cd_Contact goes out twice, as this header and as the query parameter on the next
            // line.
            header("cd_Contact", request.cd_Contact)
            parameter("cd_Contact", request.cd_Contact)
            header("x-api-synced", request.apiSyncDate)
        }
        Success(response)
    })

    /**
     * Loads one saved-search notification, picked by cd_SearchNotificationID as a query parameter,
     * and then expands its listing groups into maps.
     */
    suspend fun fetchNotification(request: FetchNotificationRequest): StateFlow<Async<FetchNotificationResponse?>> = MutableStateFlow(internetUtils.safeApiCallAsync{
        val response = apiClient.client.get<FetchNotificationResponse>(serverData.serverUrl + "savedSearch/fetchNotification") {
            contentType(ContentType.Application.Json)
            header("x-api-synced", request.apiSyncDate)
            parameter("cd_SearchNotificationID", request.cd_SearchNotificationID)
        }
        // apply uses the decoded response as receiver, so the group names and the map fields
        // resolve against it. Each of the five groups gets its own list of maps, and a null group
        // gives an empty list.
        response.apply {
            newListingsMap = getListingAsMap(NEW_LISTINGS)
            openListingsMap = getListingAsMap(OPEN_LISTINGS)
            priceListingsMap = getListingAsMap(PRICE_LISTINGS)
            statusListingsMap = getListingAsMap(STATUS_LISTINGS)
            soldListingsMap = getListingAsMap(SOLD_LISTINGS)
        }

        // The response is wrapped only after all five map fields are set, so consumers never see
        // it half filled.
        Success(response)
    })

    /**
     * The contact id is logged before the flow is created, so that line appears whether or not the
     * request that follows succeeds.
     */
    suspend fun removeActiveNotification(request: RemoveActiveNotificationRequest): StateFlow<Async<HttpResponse>> {
        Timber.tag("NotificationsRepository").d("cd_Contact: %s", request.cd_Contact)
        return MutableStateFlow(internetUtils.safeApiCallAsync{
            // The response is posted as HttpResponse, as in the favorite removal, so the body can
            // be logged as text.
            val response = apiClient.client.post<HttpResponse>(serverData.serverUrl + "savedSearch/removeActiveNotification") {
                header("x-api-synced", request.apiSyncDate)
                body = MultiPartFormDataContent(formData {
                    // Both ids are appended as text via toString because these form fields are
                    // added as strings.
                    append("cd_Contact", request.cd_Contact.toString())
                    append("cd_SearchNotificationID", request.cd_SearchNotificationID.toString())
                })
            }
            Timber.tag(TAG).v("removeActiveNotification: %s", response.receive<String>())
            Success(response)
        })
    }

    /**
     * This is the same pattern as removeActiveNotification, but it posts to a different path and
     * its form carries no notification id.
     */
    suspend fun removeAllActiveNotifications(request: RemoveAllActiveNotificationsRequest): StateFlow<Async<HttpResponse>> {
        Timber.tag("NotificationsRepository").d("cd_Contact: %s", request.cd_Contact)
        return MutableStateFlow(internetUtils.safeApiCallAsync{
            val response = apiClient.client.post<HttpResponse>(serverData.serverUrl + "savedSearch/removeAllActiveNotifications") {
                header("x-api-synced", request.apiSyncDate)
                // The multipart body holds only cd_Contact.
                body = MultiPartFormDataContent(formData {
                    append("cd_Contact", request.cd_Contact.toString())
                })
            }
            // The body is read as text only for logging, as in the other removals.
            Timber.tag(TAG).v("removeAllActiveNotifications: %s", response.receive<String>())
            Success(response)
        })
    }

    /**
     * Turns each favorite notification into a map with fixed upper-case keys. For example, a
     * notification whose cd_MLS is 42 yields a map where CD_MLS and L_CD_MLS are both 42, because
     * both keys read the same property. The result is a new list in input order that never holds
     * null entries, even though its type allows them.
     */
    private fun getListingAsMap(favtNotificationsResponse: FavtNotificationsResponse): List<HashMap<String?, Any?>?> {
        // Starting from an empty mutable list means a missing favoriteNotifications list returns
        // an empty result rather than null.
        return listOf<HashMap<String?, Any?>?>().toMutableList().apply {
            favtNotificationsResponse.favoriteNotifications?.forEach { favoriteNotification ->
                add(hashMapOf(
                    "CD_MLS" to favoriteNotification.cd_MLS,
                    "LINE1" to favoriteNotification.LINE1,
                    "LINE2" to favoriteNotification.LINE2,
                    "LINE3" to favoriteNotification.LINE3,
                    "LINE4" to favoriteNotification.LINE4,
                    "L_CD_MLS" to favoriteNotification.cd_MLS,
                    "HEADER" to favoriteNotification.HEADER,
                    "PHOTO" to favoriteNotification.PHOTO,
                ))
            }
        }
    }

    /**
     * Does the same flattening for NoteListing rows: one map per listing, in input order, with one
     * key per listed property. Most keys equal the property name. The exception is C, which reads
     * the lowercase c. Both cd_MLS and CD_MLS appear, as do both sign and SIGN, each pair as
     * separate entries from separate properties.
     */
    private fun getListingAsMap(listings: List<NoteListing>?): List<HashMap<String?, Any?>?> {
        // A new list is built on every call, so the maps stored on one response are never shared
        // with another.
        return listOf<HashMap<String?, Any?>?>().toMutableList().apply {
            // A null listings argument skips the loop and leaves the list empty.
            listings?.forEach { listing ->
                add(hashMapOf(
                    "A_CD_AGENT" to listing.A_CD_AGENT,
                    "A_CD_COMPANY" to listing.A_CD_COMPANY,
                    "A_CD_EXTREF" to listing.A_CD_EXTREF,
                    "A_CD_OFFICE" to listing.A_CD_OFFICE,
                    "A_CD_SOURCE" to listing.A_CD_SOURCE,
                    "A_CD_WEB" to listing.A_CD_WEB,
                    "A_EXTREF_SOURCE" to listing.A_EXTREF_SOURCE,
                    "A_FIRSTNAME" to listing.A_FIRSTNAME,
                    "A_LASTNAME" to listing.A_LASTNAME,
                    "A_NM_OFFICE" to listing.A_NM_OFFICE,
                    "A_SEARCHNAME" to listing.A_SEARCHNAME,
                    "A_SOCSECNO" to listing.A_SOCSECNO,
                    "C" to listing.c,
                    "CD_MLS" to listing.CD_MLS,
                    "CH" to listing.CH,
                    "DETAIL_URL" to listing.DETAIL_URL,
                    "GALLERYOVERLAYCOLOR" to listing.GALLERYOVERLAYCOLOR,
                    "GALLERYOVERLAYLABEL" to listing.GALLERYOVERLAYLABEL,
                    "HEADER" to listing.HEADER,
                    "LA_AMT_ASSESSMENT" to listing.LA_AMT_ASSESSMENT,
                    "LA_AMT_LISTINGPRICEORIG" to listing.LA_AMT_LISTINGPRICEORIG,
                    "LA_CD_AGENT_03" to listing.LA_CD_AGENT_03,
                    "LA_CD_AGENT_04" to listing.LA_CD_AGENT_04,
                    "LA_CD_AREA" to listing.LA_CD_AREA,
                    "LA_CD_EXTREF" to listing.LA_CD_EXTREF,
                    "LA_CD_EXTREF_INT" to listing.LA_CD_EXTREF_INT,
                    "LA_DS_OPENHOUSEDAY" to listing.LA_DS_OPENHOUSEDAY,
                    "LA_DS_OPENHOUSETIME" to listing.LA_DS_OPENHOUSETIME,
                    "LA_FG_SHOWONWEB" to listing.LA_FG_SHOWONWEB,
                    "LA_FG_TOUR" to listing.LA_FG_TOUR,
                    "LA_NO_SERVED" to listing.LA_NO_SERVED,
                    "LA_TP_CONSTRUCTION" to listing.LA_TP_CONSTRUCTION,
                    "LA_TP_IMPROVEMENT" to listing.LA_TP_IMPROVEMENT,
                    "LDID2_D1E" to listing.LDID2_D1E,
                    "LINE1" to listing.LINE1,
                    "LINE2" to listing.LINE2,
                    "LINE3" to listing.LINE3,
                    "LINE4" to listing.LINE4,
                    "LISTING_GENATTRIBS" to listing.LISTING_GENATTRIBS,
                    "LL_AMT_LOT_ACRES_ACT" to listing.LL_AMT_LOT_ACRES_ACT,
                    "LL_CD_LOT_ACRES_EST" to listing.LL_CD_LOT_ACRES_EST,
                    "LL_CD_LOT_SQFT_EST" to listing.LL_CD_LOT_SQFT_EST,
                    "LL_DS_BODYOFWATER" to listing.LL_DS_BODYOFWATER,
                    "LL_DS_LOT" to listing.LL_DS_LOT,
                    "LL_FG_WATERACCESS" to listing.LL_FG_WATERACCESS,
                    "LL_NO_ACRES_TOTAL" to listing.LL_NO_ACRES_TOTAL,
                    "LL_RES_LAT" to listing.LL_RES_LAT,
                    "LL_RES_LONG" to listing.LL_RES_LONG,
                    "LL_TP_ZONING" to listing.LL_TP_ZONING,
                    "LNRA_CD_HIGHWAY" to listing.LNRA_CD_HIGHWAY,
                    "LNRA_IND_SURVEY" to listing.LNRA_IND_SURVEY,
                    "LP_PHOTO_URL" to listing.LP_PHOTO_URL,
                    "LSALE_AMT_SALE_PRICE" to listing.LSALE_AMT_SALE_PRICE,
                    "LSALE_AMT_SALE_PRICE_UNFORMATTED" to listing.LSALE_AMT_SALE_PRICE_UNFORMATTED,
                    "LSALE_CD_AGENT_SALE" to listing.LSALE_CD_AGENT_SALE,
                    "LSALE_DT_SALE" to listing.LSALE_DT_SALE,
                    "LSC_CD_PRESENTATION" to listing.LSC_CD_PRESENTATION,
                    "LSC_CD_SORT_ORDER" to listing.LSC_CD_SORT_ORDER,
                    "LSC_TP_STATUS" to listing.LSC_TP_STATUS,
                    "LSEARCH_AMT_LISTINGPRICECHG" to listing.LSEARCH_AMT_LISTINGPRICECHG,
                    "LSEARCH_AMT_SEARCH_PRICE" to listing.LSEARCH_AMT_SEARCH_PRICE,
                    "LSEARCH_DETAILURL" to listing.LSEARCH_DETAILURL,
                    "LSEARCH_DT_LISTINGSOLD" to listing.LSEARCH_DT_LISTINGSOLD,
                    "LSEARCH_DT_LISTINGSTATUSCHG" to listing.LSEARCH_DT_LISTINGSTATUSCHG,
                    "LSEARCH_DT_LISTING_PRICECHG" to listing.LSEARCH_DT_LISTING_PRICECHG,
                    "LSEARCH_DT_SEARCH" to listing.LSEARCH_DT_SEARCH,
                    "LSEARCH_FG_PUBLIC" to listing.LSEARCH_FG_PUBLIC,
                    "LSEARCH_NO_DOCS" to listing.LSEARCH_NO_DOCS,
                    "LSEARCH_NO_PHOTOS" to listing.LSEARCH_NO_PHOTOS,
                    "LSEARCH_NO_VR" to listing.LSEARCH_NO_VR,
                    "LSEARCH_NO_VT" to listing.LSEARCH_NO_VT,
                    "LSEARCH_PCT_LISTINGPRICECHG" to listing.LSEARCH_PCT_LISTINGPRICECHG,
                    "LS_AMT_FIN_BELOWGRD_SQFT" to listing.LS_AMT_FIN_BELOWGRD_SQFT,
                    "LS_AMT_FIN_EXPOSED" to listing.LS_AMT_FIN_EXPOSED,
                    "LS_AMT_FIN_NOTEXPOSED" to listing.LS_AMT_FIN_NOTEXPOSED,
                    "LS_AMT_STRUCT_SQFT_ACT" to listing.LS_AMT_STRUCT_SQFT_ACT,
                    "LS_AMT_STRUCT_SQFT_EST" to listing.LS_AMT_STRUCT_SQFT_EST,
                    "LS_HOUSE_AGE" to listing.LS_HOUSE_AGE,
                    "LS_IND_GARAGE" to listing.LS_IND_GARAGE,
                    "LS_NM_BUILDER" to listing.LS_NM_BUILDER,
                    "LS_NO_BATHROOMS" to listing.LS_NO_BATHROOMS,
                    "LS_NO_BEDROOMS" to listing.LS_NO_BEDROOMS,
                    "LS_NO_PARKING_SPACES" to listing.LS_NO_PARKING_SPACES,
                    "LS_NO_ROOMS" to listing.LS_NO_ROOMS,
                    "LS_NO_STRUCT_LEVELS" to listing.LS_NO_STRUCT_LEVELS,
                    "LS_NO_UNITS" to listing.LS_NO_UNITS,
                    "LS_SQFT_PRICE" to listing.LS_SQFT_PRICE,
                    "LS_TP_BUILDING" to listing.LS_TP_BUILDING,
                    "LS_TP_GARAGE" to listing.LS_TP_GARAGE,
                    "LS_YR_STRUCT_BUILT" to listing.LS_YR_STRUCT_BUILT,
                    "LW_CD_ADVERTGROUP" to listing.LW_CD_ADVERTGROUP,
                    "LW_WRITEUP_SUBAREA" to listing.LW_WRITEUP_SUBAREA,
                    "L_ADDRNUMBER" to listing.L_ADDRNUMBER,
                    "L_ADDRPREDIR" to listing.L_ADDRPREDIR,
                    "L_ADDRSECRANGE" to listing.L_ADDRSECRANGE,
                    "L_ADDRSTREETNAME" to listing.L_ADDRSTREETNAME,
                    "L_CD_AGENT" to listing.L_CD_AGENT,
                    "L_CD_AGENT_02" to listing.L_CD_AGENT_02,
                    "L_CD_LOCATION" to listing.L_CD_LOCATION,
                    "L_CD_MLS" to listing.L_CD_MLS,
                    "L_CD_SCHOOLDIST" to listing.L_CD_SCHOOLDIST,
                    "L_CD_SOURCE" to listing.L_CD_SOURCE,
                    "L_CD_SUBDIVISION" to listing.L_CD_SUBDIVISION,
                    "L_COMMENTS" to listing.L_COMMENTS,
                    "L_DIRECTIONS" to listing.L_DIRECTIONS,
                    "L_DS_VALUE_PRICE" to listing.L_DS_VALUE_PRICE,
                    "L_DT_CREATED" to listing.L_DT_CREATED,
                    "L_DT_LAST_UPDATED" to listing.L_DT_LAST_UPDATED,
                    "L_DT_LISTING_EXP" to listing.L_DT_LISTING_EXP,
                    "L_ELEMSCHOOL" to listing.L_ELEMSCHOOL,
                    "L_FG_BROKER_OWNED" to listing.L_FG_BROKER_OWNED,
                    "L_FG_COBROKER" to listing.L_FG_COBROKER,
                    "L_HIGHSCHOOL" to listing.L_HIGHSCHOOL,
                    "L_IND_OPENHOUSE" to listing.L_IND_OPENHOUSE,
                    "L_LISTINGADDR1" to listing.L_LISTINGADDR1,
                    "L_LISTINGCITY" to listing.L_LISTINGCITY,
                    "L_LISTINGSTATE" to listing.L_LISTINGSTATE,
                    "L_LISTINGSTATUS" to listing.L_LISTINGSTATUS,
                    "L_LISTINGZIP" to listing.L_LISTINGZIP,
                    "L_LISTINGZIP5" to listing.L_LISTINGZIP5,
                    "L_LISTING_DATE" to listing.L_LISTING_DATE,
                    "L_LISTING_PRICE" to listing.L_LISTING_PRICE,
                    "L_LISTING_PRICE_UNFORMATTED" to listing.L_LISTING_PRICE_UNFORMATTED,
                    "L_LISTING_TAXES" to listing.L_LISTING_TAXES,
                    "L_LISTING_TAXYR" to listing.L_LISTING_TAXYR,
                    "L_MIDSCHOOL" to listing.L_MIDSCHOOL,
                    "L_MLS_NUMBER" to listing.L_MLS_NUMBER,
                    "L_NM_COUNTY" to listing.L_NM_COUNTY,
                    "L_NM_COUNTY_LU" to listing.L_NM_COUNTY_LU,
                    "L_NM_TAXAUTHORITY" to listing.L_NM_TAXAUTHORITY,
                    "L_NO_DAYS_ON_MARKET" to listing.L_NO_DAYS_ON_MARKET,
                    "L_PARCELNUM" to listing.L_PARCELNUM,
                    "L_SRCHSTREETNAME" to listing.L_SRCHSTREETNAME,
                    "MAP_SUBTITLE" to listing.MAP_SUBTITLE,
                    "MAP_TITLE" to listing.MAP_TITLE,
                    "OPENHOUSE" to listing.OPENHOUSE,
                    "OVERLAY1COLOR" to listing.OVERLAY1COLOR,
                    "OVERLAY1LABEL" to listing.OVERLAY1LABEL,
                    "OVERLAY1VALUE" to listing.OVERLAY1VALUE,
                    "OVERLAY2COLOR" to listing.OVERLAY2COLOR,
                    "OVERLAY2LABEL" to listing.OVERLAY2LABEL,
                    "OVERLAY2VALUE" to listing.OVERLAY2VALUE,
                    "PHOTO" to listing.PHOTO,
                    "RDS_LENGTH1" to listing.RDS_LENGTH1,
                    "SIGN" to listing.SIGN,
                    "STATCOLOR" to listing.STATCOLOR,
                    "SWR_SORT_ID" to listing.SWR_SORT_ID,
                    "URL" to listing.URL,
                    "VA" to listing.VA,
                    "cd_MLS" to listing.cd_MLS,
                    "sign" to listing.sign
                ))
            }
        }
    }
}
