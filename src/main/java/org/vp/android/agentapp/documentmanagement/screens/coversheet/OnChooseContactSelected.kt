/*
 * Stores the tapped item in the fragment's chooseContactSectionValue, then opens
 * chooseContactFragment, so the value is set before navigation begins.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

fun onChooseContactSelected(fragment: CoverSheetFragment, navController: NavController, dataItem: TitleValue) {
    fragment.chooseContactSectionValue = dataItem
    navController.navigate(R.id.chooseContactFragment)
}
