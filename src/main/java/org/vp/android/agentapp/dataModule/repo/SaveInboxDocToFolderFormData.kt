/*
 * Builds the multipart form for a SaveInboxDocumentToFolderRequest: document name and folder code
 * as text, and then, if a file URI is given, the file as a PDF part with upload fields.
 */
package org.vp.android.agentapp.dataModule.repo

import androidx.core.net.toFile

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

import kotlin.io.readBytes

import org.vp.android.agentapp.dataModule.model.request.documents.SaveInboxDocumentToFolderRequest

internal class SaveInboxDocToFolderFormData(
    private val request: SaveInboxDocumentToFolderRequest
): (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("DMFD_NM_DM_DOC" , request.DMFD_NM_DM_DOC?: "")
        formData.append("DMFD_CD_FOLDER", request.DMFD_CD_FOLDER?: "")
        // With no file URI only the two text fields are sent; a URI that is not file-scheme makes
        // toFile throw, and the file is read whole into memory.
        request.fileUri?.toFile()?.let { file ->
            val bytes = file.readBytes()
            formData.append("DMFD_BT_DOC", bytes, Headers.build {
                append(HttpHeaders.ContentType, "application/pdf")
                append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
            })
            formData.append("UPLOAD_FILENAME", file.name)
            // This must match the key used for the file part just above, DMFD_BT_DOC.
            formData.append("UPLOAD_NAME", "DMFD_BT_DOC")
            formData.append("UPLOAD_MIMETYPE", "application/pdf")
        }
    }
}
