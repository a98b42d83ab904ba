/*
 * Composable content that renders the current search results through PackagesScreenScreenContent
 * and forwards each package click to onPackageClick.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

class PackagesContentLambda(
    private val onPackageClick: (UserPackage) -> Unit,
    private val listSearchPackages: State<Async<PackagesResponse>>
) {
    // Shows the searched packages, or an empty list while there are none.
    @Composable
    operator fun invoke() {
        // Reading the State's value during composition makes this content recompose when the
        // search Async changes; null if the Async yields no value or the response has no packages.
        val packages: List<UserPackage>? =
            listSearchPackages.value.invoke()?.packages
        PackagesScreenScreenContent(
            if (packages != null) packages else ArrayList(),
            onPackageClick
        )
    }
}
