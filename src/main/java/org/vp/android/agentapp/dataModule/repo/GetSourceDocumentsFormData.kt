package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest

internal class GetSourceDocumentsFormData(
    private val request: GetSourceDocumentRequest
):(FormBuilder) -> Unit{

    override fun invoke(formData: FormBuilder) {
        formData.append("ORDER_BY" , request.ORDER_BY)
        // Package values go under a key built from the upper-cased package name
        request.packagesValues?.let {
            // Example: packageName "Listing docs" gives key "TA_LISTING_DOCS". Only spaces are
            // replaced; other characters pass through.
            formData.append("TA_${request.packageName?.uppercase()?.replace(" " , "_")}" , it)
        }
    }
}
