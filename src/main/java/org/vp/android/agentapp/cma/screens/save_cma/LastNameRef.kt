/*
 * Holds a top-level property reference to SaveCMAScreenState's contactLastName field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

val lastNameRef = SaveCMAScreenState::contactLastName
