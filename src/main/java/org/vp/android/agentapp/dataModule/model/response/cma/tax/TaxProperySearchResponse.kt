/*
 * Holds the decoded list of TaxCell values; cells has no default, so JSON without it fails to
 * decode.
 */
package org.vp.android.agentapp.dataModule.model.response.cma.tax

import kotlinx.serialization.Serializable

@Serializable
data class TaxProperySearchResponse(
	val cells: List<TaxCell>
)
