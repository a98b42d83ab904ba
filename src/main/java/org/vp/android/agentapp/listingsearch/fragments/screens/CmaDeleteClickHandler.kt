/*
 * Deletes a CMA when invoked: it launches an IO coroutine that requests deletion by the CMA's
 * cd_CMA and, once the delete flow emits Success, reloads the CMA list through the view model.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class CmaDeleteClickHandler(
    private val coroutineScope: CoroutineScope,
    private val cmaTabScreenViewModel: CMATabScreenViewModel
) : Function1<CMAS, Unit> {
    override fun invoke(cma: CMAS) {
        coroutineScope.launch(MyDispatchers.IO) {
            val deleteCMAResponse = cmaTabScreenViewModel.deleteCMA(CDCMARequest(cma.cd_CMA))
            // Only Success triggers a reload; any other emission, such as a failure, leaves the
            // list as it is.
            deleteCMAResponse.collectLatest {
                if (it is Success) {
                    cmaTabScreenViewModel.listCMAs(BaseRequest())
                }
            }
        }
    }

}
