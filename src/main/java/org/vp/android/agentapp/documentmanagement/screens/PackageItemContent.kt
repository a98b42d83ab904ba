/*
 * Renders one lazy-list row by passing the package at the given index, along with the shared click
 * callback, to PackageItem.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

class PackageItemContent(
    private val items: List<UserPackage>,
    private val onPackageClick: (UserPackage) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the bounds of items throws IndexOutOfBoundsException.
        PackageItem(items[index], onPackageClick)
    }
}
