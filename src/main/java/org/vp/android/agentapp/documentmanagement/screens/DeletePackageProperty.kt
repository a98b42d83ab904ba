/*
 * Exposes PackagesScreenState's deletePackage field as a property reference, so callers can name
 * that Async delete result without a lambda.
 */
package org.vp.android.agentapp.documentmanagement.screens

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState

internal val deletePackageProperty: KProperty1<PackagesScreenState, Async<OkResponse>> =
    PackagesScreenState::deletePackage
