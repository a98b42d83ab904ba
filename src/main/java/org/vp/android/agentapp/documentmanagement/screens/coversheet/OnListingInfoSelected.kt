/*
 * Stores the tapped item in the fragment's listingSectionValue, then opens the listing-info bottom
 * sheet, so the value is set before it shows.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

fun onListingInfoSelected(fragment: CoverSheetFragment, navController: NavController, it: TitleValue) {
    fragment.listingSectionValue = it
    navController.navigate(R.id.findListingInfoBottomSheetDialogFragment)
}
