/*
 * Returns to the previous screen by popping the navigation back stack.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.navigation.NavController

fun navigateBack(navController: NavController) {
    navController.popBackStack()
}
