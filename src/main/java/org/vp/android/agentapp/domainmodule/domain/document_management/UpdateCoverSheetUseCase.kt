/*
 * Builds an XML payload from the cover-sheet rows, stores it in the request's template field, and
 * sends the update through the repository. The whole sequence runs on the IO dispatcher, and the
 * one result is handed back as a state flow. Each call rebuilds the XML from scratch and
 * overwrites that field.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.simpleframework.xml.Serializer
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class UpdateCoverSheetUseCase(
    private val repo: DocumentManagementRepository,
    private val serializer: Serializer,
    private val networkUtils: BaseNetworkUtils
) :
    BaseUseCase() {
    suspend operator fun invoke(
        request: UpdateCoverSheetRequest,
        mapRows: Map<String, TitleValue>
    ): StateFlow<Async<OkResponse>> {
        // Building the XML and calling the repository both happen inside this block, and the
        // caller resumes with the single Async value it yields.
        val res = withContext(MyDispatchers.IO) {
            var xml =
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE DATA_FETCH SYSTEM \"http://www.xmlschemas.example/Xml/DATA_FETCH.dtd\"><DATA_FETCH><REC>\n"
            // Entries are visited in the map's own iteration order. Only those whose section type
            // is exactly "row" become COL elements, and null entries are skipped, so an empty map
            // yields an empty REC.
            mapRows.keys.forEach { key ->
                if (mapRows[key]?.sectionData?.type == "row") {
                    // A null name or value is written as the text null, because toString on a null
                    // receiver returns that.
                    xml += "<COL NAME=\"${mapRows[key]?.name.escapeXml()}\" VALUE=\"${mapRows[key]?.value.escapeXml()}\"/>\n"
                }
            }
            xml += "</REC></DATA_FETCH>"
            // The caller's request object is changed in place, and any template it already held is
            // replaced.
            request.DMT_DS_TEMPLATE = xml
            repo.updateCoverSheet(request).value
        }
        // The flow starts out holding the result obtained above, and nothing here updates it
        // afterwards.
        return MutableStateFlow(res)
    }

    // Escapes characters that would break an XML attribute value
    private fun Any?.escapeXml(): String =
        toString()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
}
