package org.vp.android.agentapp.dataModule.model.response.cma.comparables

import kotlinx.serialization.Serializable

/**
 * One listing of a comparables answer. No screen reads its fields from this model (the legacy
 * screens read the same JSON as a HashMap); unknown keys are skipped.
 */
@Serializable
class Listings
