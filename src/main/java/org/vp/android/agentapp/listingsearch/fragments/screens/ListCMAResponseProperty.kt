/*
 * Exposes the listCMAResponse property of CMATabScreenState as a reusable property reference.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

val listCmaResponseProperty = CMATabScreenState::listCMAResponse
