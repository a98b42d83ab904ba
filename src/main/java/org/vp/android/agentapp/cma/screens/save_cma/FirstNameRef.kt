/*
 * Holds a top-level property reference to SaveCMAScreenState's contactFirstName field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

val firstNameRef = SaveCMAScreenState::contactFirstName
