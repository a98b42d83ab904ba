/*
 * Requests the documents and signators for one document on the IO dispatcher. For each Success or
 * Fail result, it clears the delete-tab dialog through the view model. The folder and envelope
 * codes are read from Compose State once, when the request is built.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.State
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.request.docusign.DSFetchEnvelopeRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun loadSignatorsInBackground(model: DSAssignScreenViewModel, doc: DSDSummeryDoc, folder: State<Folder?>, envelope: State<FetchEnvelopeResponse?>) = withContext(MyDispatchers.IO) {


    // A missing folder or envelope sends an empty code instead of stopping. collectLatest suspends
    // until the flow completes, so the caller stays suspended for every emission.
    model.getDocsAndSignators(
        DSFetchEnvelopeRequest(

            DMFD_CD_FOLDER = folder.value?.DMFC_CD_FOLDER ?: "",
            DSE_CD_ENVELOPE = envelope.value?.DSE_CD_ENVELOPE ?: "",
            DSD_CD_DOCUMENT = doc.DSD_CD_DOCUMENT
        )). collectLatest { documentsAndSignators ->


        if (documentsAndSignators is Success) {

            // Success and Fail both pass null, while Loading emissions leave the dialog state
            // unchanged.
            model.showHideDeleteTabDialog(null)

        } else if (documentsAndSignators is Fail) {
            model.showHideDeleteTabDialog(null)


        }


    }
}
