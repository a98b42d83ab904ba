/*
 * Request with a required, read-only search string; the sync date is inherited.
 */
package org.vp.android.agentapp.dataModule.model.request

data class SearchAgentsRequest(
    val searchString: String
): BaseRequest()
