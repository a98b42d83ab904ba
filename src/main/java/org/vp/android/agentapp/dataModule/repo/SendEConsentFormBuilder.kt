/*
 * Builds a form with the folder code first and then one field for each title-value pair, in list
 * order.
 */
package org.vp.android.agentapp.dataModule.repo

import io.ktor.client.request.forms.FormBuilder

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

internal class SendEConsentFormBuilder(
    private val cdFolder: String,
    private val listTitleValues: List<TitleValue?>,
) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        formData.append("cd_Folder", cdFolder)
        // Null entries are skipped. Each name becomes a field key, so a name that appears twice
        // adds two fields.
        listTitleValues.forEach {
            if (it != null) {
                formData.append(it.name, it.value)
            }
        }
    }
}
