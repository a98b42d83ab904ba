/*
 * A Parcelable, state-persisted form of a section whose rows are a plain map, so any BaseInfo's
 * mapValues can be passed in directly.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import android.os.Parcelable

import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollapsableSectionUI(
    @PersistState
    val sectionData: MainSectionData,
    @PersistState
    val rows: Map<String, TitleValue?>,
    @PersistState
    val isCollapsed: Boolean = true
) : Parcelable
