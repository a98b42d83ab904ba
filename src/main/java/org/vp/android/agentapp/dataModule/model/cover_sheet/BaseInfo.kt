/*
 * Base type for field groups that expose their rows as a keyed TitleValue map.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

abstract class BaseInfo {
    abstract val mapValues: Map<String, TitleValue>
}
