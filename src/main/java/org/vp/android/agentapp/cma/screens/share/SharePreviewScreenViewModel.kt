/*
 * Drives the CMA share preview screen by turning each repository request into both screen state
 * and a flow returned to the caller. Each public suspend request method sets its own slot in
 * SharePreviewScreenState to Loading and calls a private helper. The helper stamps the request
 * with the app config's lastUpdated value and asks CMARepository. The method then copies every
 * result into that slot and into a new StateFlow it returns, so callers can watch either one.
 * shareNetSheet instead waits for a finished result and returns just the net sheet link. Hilt
 * builds the ViewModel through the assisted Factory and the companion factory.
 */
package org.vp.android.agentapp.cma.screens.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import com.airbnb.mvrx.Fail
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.cma.CDCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.GenerateCMARequest
import org.vp.android.agentapp.dataModule.model.request.cma.PrintableNetSheetRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SharePreviewRequest
import org.vp.android.agentapp.dataModule.model.response.cma.ComparablesTemplateResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository

/**
 * Mavericks passes the starting state in through the assisted Factory, while Hilt injects the
 * repository and helpers.
 */
class SharePreviewScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: SharePreviewScreenState,
    val cmaRepository: CMARepository,
    val prefs: Prefs,
    val imageVideoEncoder: ImageVideoEncoder
) : MavericksViewModel<SharePreviewScreenState>(initialState) {


    /**
     * Returns a flow of the generated CMA file whose values match generateCMAResponse in state.
     */
    suspend fun generateCMA(request: GenerateCMARequest): StateFlow<Async<File?>> {
        var cmaShareResponse: MutableStateFlow<Async<File?>> =
            MutableStateFlow(Loading())

        setState {
            copy(generateCMAResponse = Loading())
        }

        val response = generateCMAApi(request = request)


        // Mavericks' execute collects the repository flow in the ViewModel's scope and calls this
        // reducer first with Loading, then with Success wrapping each emitted value. If the
        // repository emits Loading and then Success(file), the reducer sees Loading,
        // Success(Loading) and Success(Success(file)). The state and returned flow therefore go to
        // Uninitialized, then Loading, then Success(file).
        response.execute {

            if (it is Success) {
                cmaShareResponse.value = it()
                copy(generateCMAResponse = it())
            } else {
                // Runs both for execute's first Loading and for Fail when the repository flow
                // throws, so an error shows up here as Uninitialized rather than Fail.
                cmaShareResponse.value = Uninitialized
                copy(generateCMAResponse = Uninitialized)
            }
        }

        // Returned at once, before any result arrives, because execute does not wait for the
        // repository flow to finish.
        return cmaShareResponse
    }


    /**
     * Follows the same pattern as generateCMA, but writes to printableNetSheetResponse.
     */
    suspend fun printableNetSheet(request: PrintableNetSheetRequest): StateFlow<Async<File?>> {
        var printableNetSheetFile: MutableStateFlow<Async<File?>> =
            MutableStateFlow(Loading())

        setState {
            copy(printableNetSheetResponse = Loading())
        }

        val response = printableNetsheetApi(request = request)


        response.execute {

            if (it is Success) {
                printableNetSheetFile.value = it()
                copy(printableNetSheetResponse = it())
            } else {
                printableNetSheetFile.value = Uninitialized
                copy(printableNetSheetResponse = Uninitialized)
            }

        }
        return printableNetSheetFile
    }

    /**
     * Follows the same pattern, but writes the preview response to sharePreviewResponse.
     */
    suspend fun sharePreviewItems(request: SharePreviewRequest): StateFlow<Async<SharePreviewResponse?>> {
        var previewResponse: MutableStateFlow<Async<SharePreviewResponse?>> =
            MutableStateFlow(Loading())

        setState {
            copy(sharePreviewResponse = Loading())
        }

        val response = sharePreviewItemsApi(request = request)


        response.execute {

            if (it is Success) {
                previewResponse.value = it()
                copy(sharePreviewResponse = it())
            } else {
                previewResponse.value = Uninitialized
                copy(sharePreviewResponse = Uninitialized)
            }
        }

        return previewResponse
    }

    suspend fun comparablesTemplate(request: CreateCMARequest): StateFlow<Async<ComparablesTemplateResponse?>> {
        // Unlike the other request methods, this returned flow starts at Uninitialized while the
        // state slot is set to Loading.
        var createCMAResponse: MutableStateFlow<Async<ComparablesTemplateResponse?>> =
            MutableStateFlow(Uninitialized)

        setState {
            copy(comparableTemplateResponse = Loading())
        }

        val response = comparablesTemplateApi(request = request)


        response.execute {

            if (it is Success) {
                createCMAResponse.value = it()
                copy(comparableTemplateResponse = it())
            } else {
                createCMAResponse.value = Uninitialized
                copy(comparableTemplateResponse = Uninitialized)
            }

        }

        return createCMAResponse
    }

    /**
     * Follows the same pattern, creating a presentation and writing it to cmaPresentationResponse.
     */
    suspend fun cmaPresentation(request: CDCMARequest): StateFlow<Async<CreatePresentationResponse?>> {
        var createPresentationResponse: MutableStateFlow<Async<CreatePresentationResponse?>> =
            MutableStateFlow(Loading())

        setState {
            copy(cmaPresentationResponse = Loading())
        }

        val response = cmaPresentationApi(request = request)


        response.execute {

            if (it is Success) {
                createPresentationResponse.value = it()
                copy(cmaPresentationResponse = it())
            } else {
                createPresentationResponse.value = Uninitialized
                copy(cmaPresentationResponse = Uninitialized)
            }

        }

        return createPresentationResponse
    }

    /**
     * Only stores the choice in state; no request is made here.
     */
    fun updateSelectedPDF(selectedPDF: String) {
        setState {
            copy(selectedPDF = selectedPDF)
        }
    }

    /**
     * Sets apiSyncDate on the caller's own request object before the call, and each request helper
     * below does the same.
     */
    private suspend fun sharePreviewItemsApi(request: SharePreviewRequest): StateFlow<Async<SharePreviewResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.sharePreviewItems(request)
    }

    private suspend fun comparablesTemplateApi(request: CreateCMARequest): StateFlow<Async<ComparablesTemplateResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.comparablesTemplate(request)
    }

    private suspend fun generateCMAApi(request: GenerateCMARequest): StateFlow<Async<File>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.generateCMA(request)
    }

    private suspend fun printableNetsheetApi(request: PrintableNetSheetRequest): StateFlow<Async<File>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.printableNetsheet(request)
    }

    private suspend fun cmaPresentationApi(request: CDCMARequest): StateFlow<Async<CreatePresentationResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.cmaPresentation(request)
    }

    /**
     * Asks for the CMA's share preview and returns its net sheet image link ("" when it has none).
     * The preview is kept as netSheetResponse while and after it loads.
     */
    suspend fun shareNetSheet(cdCMA: String): String {
        setState { copy(netSheetResponse = Loading()) }
        // first suspends until the repository flow emits a finished Success or Fail and skips any
        // Loading before it. If the flow ends without such a value, first throws.
        val result = sharePreviewItemsApi(SharePreviewRequest(cdCMA, "Android")).first { it is Success || it is Fail }
        // The wrapped Async is stored as is, so a Fail stays visible in netSheetResponse.
        setState { copy(netSheetResponse = result) }
        // Invoking the Async gives the response on Success; a Fail with no value gives null, and a
        // missing link also falls back to the empty string.
        return result()?.NETSHEET_PREVIEW ?: ""
    }

    /**
     * Null is accepted and stored, which clears the CMA id in state.
     */
    fun updateCDCMA(cdCMA: String?) {
        setState { copy(cdCMA = cdCMA) }
    }

    /**
     * Lets Mavericks build this ViewModel through Hilt instead of calling the constructor itself.
     */
    companion object :
        MavericksViewModelFactory<SharePreviewScreenViewModel, SharePreviewScreenState> by
        HiltMavericksViewModelFactory(SharePreviewScreenViewModel::class.java)

    /**
     * Dagger generates this factory so the initial state can be passed in alongside the injected
     * dependencies.
     */
    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<SharePreviewScreenViewModel, SharePreviewScreenState> {
        override fun create(state: SharePreviewScreenState): SharePreviewScreenViewModel
    }

}
