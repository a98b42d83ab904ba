/*
 * A property reference to the counts map in CMATabScreenState, which CmaItemsContent collects for
 * each row.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

val mapCountsForCmasProperty = CMATabScreenState::mapCountsForCMAs
