/*
 * Turns a SaveCMARequest into multipart fields, using a different default for each nullable value.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest

internal class SaveCMAFormLambda(private val request: SaveCMARequest) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cdCMA", request.cdCMA)
        // A null contact code is sent as "0", not as an empty string.
        formData.append("cd_Contact", request.cd_Contact ?: "0")
        // When cdMLSList is null the field is left out entirely, so a request that has only cdCMA
        // set sends three fields.
        request.cdMLSList?.let {
            formData.append("cdMLSList", it)
        }
        formData.append("CMAC_NM_CMA", request.CMAC_NM_CMA ?: "")
    }
}
