/*
 * Adapts a view model into a one-argument function that hands each NetSheetTABLE to
 * expandOrCollapse.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.Lambda
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE

internal class ExpandOrCollapseLambda(private val viewModel : CMASubjectScreenViewModel) : Lambda<Unit>(1),
    Function1<NetSheetTABLE, Unit> {
    override fun invoke(it: NetSheetTABLE) {
        // A null ID becomes an empty string, so the view model never receives null.
        viewModel.expandOrCollapse(it, it.ID.orEmpty())
    }
}
