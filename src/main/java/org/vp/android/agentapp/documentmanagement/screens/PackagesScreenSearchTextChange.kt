/*
 * Handles edits to the package search field. For each new text it updates the shown field value,
 * stores the text in the view model, and then runs a search against the current package list.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import com.airbnb.mvrx.Async

import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel

internal class PackagesScreenSearchTextChange(
    private val packagesScreenViewModel: PackagesScreenViewModel,
    private val searchTextFieldValue: MutableState<TextFieldValue>,
    private val listPackages: State<Async<PackagesResponse>>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        searchTextFieldValue.value = TextFieldValue(text)
        packagesScreenViewModel.updateSearchText(text)
        // listPackages is read at call time, so the search uses the latest package response in
        // whatever Async state it is in.
        packagesScreenViewModel.searchPackagesByText(text, listPackages.value)
    }
}
