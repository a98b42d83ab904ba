/*
 * File-private reference to the cdCMA property of CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

private val cmaResponseProperty = CMASubjectScreenState::cdCMA
