package org.vp.android.agentapp.dataModule.model.response.cma.cma_properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let JSON omit any field; a missing EXPANDED stays null. DELETED ("no" for a shown comp)
 * and surveySection (the header's "v1_v2_v3" id) are set when the sections are flattened.
 */
@Serializable
@Parcelize
data class SECTIONDATA(
	val cellsCount : Int =  0,
	val firstItemIndex : Int =  0,
	val lastItemIndex : Int =  0,
	val EXPANDED : String? =  null,
	val sectionIndex : Int =  0,
	val DELETED : String? = null,
	val surveySection : String? = null
):Parcelable
