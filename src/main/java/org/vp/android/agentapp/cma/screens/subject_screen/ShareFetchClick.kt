/*
 * Click handler that fetches a share preview for the current CMA code and passes its
 * NETSHEET_PREVIEW text to a callback. Invoking it launches a coroutine on the IO dispatcher,
 * builds a request tagged with device "Android", and collects the view model's stream of async
 * states. Only Success reaches onShareSuccess, in the Main context.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class ShareFetchClick(
    private val coroutineScope: CoroutineScope,
    private val sharePreviewScreenViewModel: SharePreviewScreenViewModel,
    private val cmaResponse: State<String?>,
    private val onShareSuccess: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            val request = SharePreviewRequest(
                cdCMA = cmaResponse.value ?: "",
                device = "Android"
            )
            // collectLatest cancels the handling of an earlier state when a newer one arrives.
            sharePreviewScreenViewModel.sharePreviewItems(request).collectLatest {
                when (it) {
                    is Loading -> {
                        withContext(MyDispatchers.Main) {
                        }
                    }
                    is Fail -> {}
                    is Success -> {
                        withContext(MyDispatchers.Main) {
                            // it() reads the value carried by Success.
                            val data = it()
                            // A null payload or preview becomes an empty string, so the callback
                            // never gets null.
                            onShareSuccess(data?.NETSHEET_PREVIEW ?: "")
                        }
                    }
                    is Uninitialized -> {}
                }
            }
        }
    }
}
