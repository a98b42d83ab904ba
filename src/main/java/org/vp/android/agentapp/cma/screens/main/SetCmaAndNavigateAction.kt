package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class SetCmaAndNavigateAction(
    private val fragment: CMAMainFragment
) {

    operator fun invoke(it: CMAPropertiesResponse) {
        // Skipped when cmaActivity is null; navigation still happens unless navController
        // is null.
        fragment.cmaActivity?.cmaPropertiesResponse = it
        fragment.navController?.navigate(R.id.findListingInfoBottomSheetDialogFragment)
    }
}
