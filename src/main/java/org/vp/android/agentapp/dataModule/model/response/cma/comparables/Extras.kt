package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so kotlinx.serialization decodes input that lacks any of these
 * keys without error; all values are kept as strings, not numbers.
 */
@Serializable
data class Extras(
    val averageDOM: String? = null,
    val averageListToSale: String? = null,
    val averageSaleDOM: String? = null,
    val averageSalePrice: String? = null,
    val highSaleDOM: String? = null,
    val highSalePrice: String? = null,
    val lowSaleDOM: String? = null,
    val lowSalePrice: String? = null
)
