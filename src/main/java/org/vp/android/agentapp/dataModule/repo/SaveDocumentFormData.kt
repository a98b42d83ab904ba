/*
 * Builds the multipart form for a SaveDocumentRequest: two text codes, and then, only when a file
 * URI is present, the file bytes as a PDF part plus three upload fields that describe that part.
 */
package org.vp.android.agentapp.dataModule.repo

import androidx.core.net.toFile

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

import kotlin.io.readBytes

import org.vp.android.agentapp.dataModule.model.request.documents.SaveDocumentRequest

internal class SaveDocumentFormData(
    private val request: SaveDocumentRequest
): (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append("DMFD_CD_DM_DOC" , request.DMFD_CD_DM_DOC?: "")
            // The folder code is read from the nested document, and a null document or code is
            // sent as an empty string.
            formData.append("DMFD_CD_FOLDER", request.document?.DMFD_CD_FOLDER?: "")
            // toFile accepts only file-scheme URIs and throws for others, and the whole file is
            // read into memory before it is appended.
            request.fileUri?.toFile()?.let { file ->
                val bytes = file.readBytes()
                // The part is labelled as a PDF and carries the file's name in its
                // Content-Disposition header.
                formData.append("DMFD_BT_DOC", bytes, Headers.build {
                    append(HttpHeaders.ContentType, "application/pdf")
                    append(HttpHeaders.ContentDisposition, "filename=\"${file.name}\"")
                })
                formData.append("UPLOAD_FILENAME", file.name)
                // This value names the key of the file part appended above, so the two strings
                // must stay in step.
                formData.append("UPLOAD_NAME", "DMFD_BT_DOC")
                formData.append("UPLOAD_MIMETYPE", "application/pdf")
            }

    }
}
