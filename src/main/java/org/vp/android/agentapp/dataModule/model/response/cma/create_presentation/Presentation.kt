package org.vp.android.agentapp.dataModule.model.response.cma.create_presentation

import kotlinx.serialization.Serializable

/**
 * One page of cmaPresentation. A listing page carries STATUS, ADDRESS, LINE1 and LINE2, the
 * status page active/pending/sold/offmarket figures, the market page the 90/180/365-day texts.
 */
@Serializable
data class Presentation(
    val STATUS: String? = null,
    val ADDRESS: String? = null,
    val LINE1: String? = null,
    val LINE2: String? = null,
    val active: StatusObject? = null,
    val pending: StatusObject? = null,
    val sold: StatusObject? = null,
    val offmarket: StatusObject? = null,
    val newListings90Rect: String? = null,
    val newListings180Rect: String? = null,
    val newListings365Rect: String? = null,
    val medianPrice90Rect: String? = null,
    val medianPrice180Rect: String? = null,
    val medianPrice365Rect: String? = null,
    val priceRange90Rect: String? = null,
    val priceRange180Rect: String? = null,
    val priceRange365Rect: String? = null,
    val soldListings90Rect: String? = null,
    val soldListings180Rect: String? = null,
    val soldListings365Rect: String? = null,
    val medianSalePrice90Rect: String? = null,
    val medianSalePrice180Rect: String? = null,
    val medianSalePrice365Rect: String? = null,
    val salePriceRange90Rect: String? = null,
    val salePriceRange180Rect: String? = null,
    val salePriceRange365Rect: String? = null,
    val avgDaysOnMarket90Rect: String? = null,
    val avgDaysOnMarket180Rect: String? = null,
    val avgDaysOnMarket365Rect: String? = null,
    val avgSaleList90Rect: String? = null,
    val avgSaleList180Rect: String? = null,
    val avgSaleList365Rect: String? = null
)
