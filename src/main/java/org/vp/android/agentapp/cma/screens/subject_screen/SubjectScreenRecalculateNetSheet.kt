/*
 * Serializes the listing's net sheet to JSON text, wraps it in a recalculate request and passes
 * it, with the listing itself, to the view model's netsheetRecalculate.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.vp.android.agentapp.dataModule.model.request.cma.NetSheetRecalculateRequest
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property

suspend fun subjectScreenRecalculateNetSheet(
    model:CMASubjectScreenViewModel,
    subjectListing: Property
) {
    val request = NetSheetRecalculateRequest(
        netSheet = Json.encodeToString(subjectListing.netSheet)
    )
        model.netsheetRecalculate(request, subjectListing)
}
