/*
 * Holds a property reference that reads contactsListVisibility from CoverSheetScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

internal val contactsListVisibilityGetter = CoverSheetScreenState::contactsListVisibility
