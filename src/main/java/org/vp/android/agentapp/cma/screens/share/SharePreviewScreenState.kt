/*
 * Holds the share-preview screen's state in Mavericks. Each network or file result is an Async
 * that starts out Uninitialized, while selectedPDF and cdCMA stay null until they are set.
 */
package org.vp.android.agentapp.cma.screens.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

import java.io.File

import org.vp.android.agentapp.dataModule.model.response.cma.ComparablesTemplateResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse

/**
 * Mavericks state stays immutable, so each update makes a new copy with copy().
 */
data class SharePreviewScreenState(
    val sharePreviewResponse: Async<SharePreviewResponse> = Uninitialized,
    val comparableTemplateResponse: Async<ComparablesTemplateResponse> = Uninitialized,
    val selectedPDF: String? = null,
    val generateCMAResponse: Async<File> = Uninitialized,
    val printableNetSheetResponse: Async<File> = Uninitialized,
    val cmaPresentationResponse: Async<CreatePresentationResponse> = Uninitialized,
    val cdCMA: String? = null,
    val netSheetResponse: Async<SharePreviewResponse> = Uninitialized
) : MavericksState
