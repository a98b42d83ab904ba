/*
 * Builds the cover sheet's sections from two fetches run on the IO dispatcher. First a template
 * XML is read by the Simple XML serializer into TemplateResponse, and populateCoverSheetData turns
 * it into one section per label, each with rows keyed by tag name and blank values. Then the cover
 * sheet is fetched, its template string is read as DataFetch, and each REC fills the value of the
 * rows whose key matches its name. The caller gets one StateFlow that pairs the section list with
 * the parsed template.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.simpleframework.xml.Serializer
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.CoverSheetData
import org.vp.android.agentapp.dataModule.model.cover_sheet.CoverSheetResponse
import org.vp.android.agentapp.dataModule.model.cover_sheet.MainSectionData
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.cover_sheet.xml.DataFetch
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetCoverSheetUseCase(
    private val repo: DocumentManagementRepository,
    private val serializer: Serializer,
    private val networkUtils: BaseNetworkUtils
) : BaseUseCase() {

    suspend operator fun invoke(
        request: GetCoverSheetRequest,
        templateUrl: String,
        coroutineScope: CoroutineScope
    ): StateFlow<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>> {
        // Written inside the withContext block and read after it returns; it stays Uninitialized
        // unless the template fetch succeeds and parses.
        var asyncTemplateResponse: Async<TemplateResponse> = Uninitialized
        val result = withContext(MyDispatchers.IO) {
            Success(true)
            var coverSheetDataInfoList = mutableListOf<CollapsableSectionUI>()
            val result = repo.getCoversheetTemplate(templateUrl)
            // The repository flow's current value is read once; any state other than Success, such
            // as Loading or Fail, skips parsing and the second fetch and ends with an empty list.
            if (result.value is Success) {
                val templateResponse = serializer.read(
                    TemplateResponse::class.java, (result.value as Success<String>).invoke()
                )
                asyncTemplateResponse = Success(templateResponse)
                val coverSheetData = populateCoverSheetData(templateResponse)
                // Adds one CollapsableSectionUI per listInfo key; populateCoverSheetData stores a
                // Pair under every key it writes, so first is set for those keys.
                coverSheetData.listInfo.keys.forEach {
                    coverSheetDataInfoList.add(
                        CollapsableSectionUI(
                            sectionData = coverSheetData.listInfo[it]?.first!!,
                            rows = coverSheetData.listInfo[it]?.second ?: mutableMapOf()
                        )
                    )
                }

                val coverSheetResult = repo.getCoverSheet(request)
                var responseList: MutableList<CollapsableSectionUI>

                if (coverSheetResult.value is Success) {
                    val dataFetch = serializer.read(
                        DataFetch::class.java,
                        (coverSheetResult.value as Success<CoverSheetResponse>).invoke().template
                    )
                    // Starts as a copy of the template sections. Each REC then fills the value of
                    // every row whose key equals rec.name, keeping one entry per section.
                    responseList = coverSheetDataInfoList.toMutableList()

                    // Example: a REC named "City" with value "Austin" sets "Austin" on every
                    // "City" row in every section, and a later REC with the same name overwrites
                    // it.
                    dataFetch.REC.forEach { rec ->

                        responseList.indices.forEach { index ->
                            val collapsableSectionUI = responseList[index]
                            // Writes go to this copy while the original rows are iterated, so the
                            // loop never changes the map it walks and the section held in
                            // coverSheetDataInfoList is left as it was.
                            val rows = collapsableSectionUI.rows.toMutableMap()
                            collapsableSectionUI.rows.entries.forEach { row ->
                                if (rec.name == row.key)
                                    // A null row value stays null because of the safe call.
                                    rows[row.key] = row.value?.copy(
                                        value = rec.value
                                    )
                            }
                            responseList[index] = collapsableSectionUI.copy(rows = rows)
                        }
                    }

                } else {
                    // When the cover sheet fetch does not succeed, the template sections are
                    // returned with their blank values.
                    responseList = coverSheetDataInfoList
                }
                coverSheetDataInfoList = responseList
            }
            // Every path ends here with Success, so a failed template fetch shows up only as an
            // empty list next to an Uninitialized template.
            return@withContext Success(coverSheetDataInfoList)
        }
        // A new flow holding the finished pair; it is not updated after this.
        return MutableStateFlow(Pair(result, asyncTemplateResponse))
    }
}

/**
 * Turns a parsed template into listInfo entries, one per section, each with one row per tag.
 */
fun populateCoverSheetData(templateResponse: TemplateResponse): CoverSheetData {
    val coverSheetData = CoverSheetData()
    // Sections are keyed by label, with null stored as an empty string; two sections that share a
    // label leave only the later one.
    for (section in templateResponse.section) {
        // Keyed by tag name; mutableMapOf keeps insertion order, and a repeated name replaces the
        // earlier row but keeps its position.
        val rows = mutableMapOf<String, TitleValue?>()
        section.tag.forEach {
            rows[it.name ?: ""] = TitleValue(
                it.label ?: "",
                "",
                it.name ?: "",
                it.cmap,
                MainSectionData(
                    label = section.label ?: "",
                    type = "row"
                ),
                true
            )
        }

        // The two branches differ only in eventLabel: "Add To Contacts" when sectionName is set,
        // otherwise "Find <label>". For example, "Lender" gives "Find Lender", and a null label
        // renders as "Find null".
        if (!section.sectionName.isNullOrEmpty()) {
            coverSheetData.listInfo[section.label ?: ""] = Pair(
                MainSectionData(
                    type = "section",
                    label = section.label ?: "",
                    sectionName = section.sectionName ?: "",
                    eventTarget = section.eventTarget ?: "",
                    eConsent = section.eConsent ?: "",
                    clearSectionLabel = "Clear section",
                    eventLabel = "Add To Contacts",
                ), rows
            )
        } else {
            coverSheetData.listInfo[section.label ?: ""] = Pair(
                MainSectionData(
                    type = "section",
                    label = section.label ?: "",
                    sectionName = section.sectionName ?: "",
                    eventTarget = section.eventTarget ?: "",
                    eConsent = section.eConsent ?: "",
                    clearSectionLabel = "Clear section",
                    eventLabel = "Find ${section.label}",
                ), rows
            )
        }
    }
    return coverSheetData
}

/**
 * Runs populateSection on a fresh CoverSheetData for fourteen fixed section keys, in the order
 * listed, and returns that object.
 */
fun populateCoverSheetData(dataFetch: DataFetch): CoverSheetData {
    return CoverSheetData().apply {
        populateSection(this, "basicInfo", dataFetch)
        populateSection(this, "secondBuyerInfo", dataFetch)
        populateSection(this, "thirdBuyerInfo", dataFetch)
        populateSection(this, "forthBuyerInfo", dataFetch)
        populateSection(this, "sellerInfo", dataFetch)
        populateSection(this, "secondSellerInfo", dataFetch)
        populateSection(this, "thirdSellerInfo", dataFetch)
        populateSection(this, "forthSellerInfo", dataFetch)
        populateSection(this, "listingInfo", dataFetch)
        populateSection(this, "sellerBuyerBrokerInfo", dataFetch)
        populateSection(this, "listingBrokerInfo", dataFetch)
        populateSection(this, "titleCompanyInfo", dataFetch)
        populateSection(this, "lenderInfo", dataFetch)
        populateSection(this, "agentInfo", dataFetch)

    }
}

private fun populateSection(coverSheetData: CoverSheetData, sectionKey: String, dataFetch: DataFetch) {
}
