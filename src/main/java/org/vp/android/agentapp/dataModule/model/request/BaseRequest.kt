/*
 * Parent of the request types; its sync date lies outside their data-class equality.
 */
package org.vp.android.agentapp.dataModule.model.request

open class BaseRequest {
    var apiSyncDate: String? = null
}
