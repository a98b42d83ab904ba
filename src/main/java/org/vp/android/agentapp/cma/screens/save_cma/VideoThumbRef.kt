/*
 * Holds a top-level property reference to SaveCMAScreenState's videoThumb field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

val videoThumbRef = SaveCMAScreenState::videoThumb
