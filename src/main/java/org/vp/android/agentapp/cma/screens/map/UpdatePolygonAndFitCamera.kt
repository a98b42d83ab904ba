/*
 * Updates the view model's polygon from a properties response, then moves the camera to that
 * response's bounds.
 */
package org.vp.android.agentapp.cma.screens.map

import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun updatePolygonAndFitCamera(
    model: CMAMapScreenViewModel,
    response: CMAPropertiesResponse,
    cameraState: CameraPositionState
) {
    model.updatePolygon(response)
    // The camera animation runs on MyDispatchers.main, while updatePolygon has already run in the
    // caller's context.
    withContext(MyDispatchers.main) {
        animateCameraToBounds(
            cmaPropertiesResponse = response,
            cameraState = cameraState
        )
    }
}
