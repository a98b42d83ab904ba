/*
 * Exposes PackagesScreenState's selectedPackage as a property reference, typed nullable because no
 * package may be selected.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.reflect.KProperty1

import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal val selectedPackageProperty: KProperty1<PackagesScreenState, UserPackage?> =
    PackagesScreenState::selectedPackage
