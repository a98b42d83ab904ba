/*
 * Builds the form for the authentication call with two fields, DSUC_DS_APIUSERNAME and
 * DSUC_DS_APIPASSWORD, taken straight from a DocuSignLoginRequest.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignLoginRequest

internal class DocuSignAuthenticateFormLambda(private val request: DocuSignLoginRequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        // Neither value has a null fallback here, and the username is appended before the
        // password.
        formData.append("DSUC_DS_APIUSERNAME", request.DSUC_DS_APIUSERNAME)
        formData.append("DSUC_DS_APIPASSWORD", request.DSUC_DS_APIPASSWORD)
    }
}
