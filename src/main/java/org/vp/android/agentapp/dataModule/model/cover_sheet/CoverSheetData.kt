/*
 * Groups cover sheet entries by key, pairing optional section data with keyed values.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

/**
 * The map starts empty and mutable, so callers can add entries directly.
 */
data class CoverSheetData (
    var listInfo:  MutableMap<String, Pair<MainSectionData?,MutableMap<String, TitleValue?>>> = mutableMapOf()
)
