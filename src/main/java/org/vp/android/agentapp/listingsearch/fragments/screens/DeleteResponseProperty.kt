/*
 * Exposes the deleteCMAResponse property of CMATabScreenState as a reusable property reference.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

val deleteResponseProperty = CMATabScreenState::deleteCMAResponse
