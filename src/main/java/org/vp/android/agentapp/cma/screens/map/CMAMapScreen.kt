/*
 * Builds a map screen. CMAMapScreen reads the properties response from CMADataViewModel and passes
 * it, or an empty CMAPropertiesResponse when it is null, to CMAMapScreenContent inside a scaffold
 * with a two-button bottom bar. The content draws a GoogleMap whose map type, polygon and markers
 * all come from CMAMapScreenViewModel state. A Tabs row sits over the map's top end corner and
 * writes the selected index back to that view model, and marker taps go to the caller's
 * onMarkerClick. MapViewContainer and rememberMapViewLiteWithLifecycle show a separate, view-based
 * MapView whose lifecycle methods follow the hosting lifecycle.
 */
package org.vp.android.agentapp.cma.screens.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.mvrx.compose.collectAsState
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import android.os.Bundle
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.libraries.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.utls.UIVPMarker

@Composable
fun CMAMapScreen(
    onHomeClick : ()->Unit,
    onBackClick:()->Unit,
    cmaDataViewModel: CMADataViewModel,
    cmaMapScreenViewModel : CMAMapScreenViewModel,
    onMarkerClick: (UIVPMarker) -> Unit
    ){
    // This is collected as nullable state. Until the data view model holds a response, the content
    // receives a fresh CMAPropertiesResponse(), so its camera starts from the 0.0 fallbacks.
    val cmaProperties by cmaDataViewModel.collectAsState(CMADataState::cmaPropertiesResponse)
    Scaffold(
        bottomBar = {
            CMAMapScreenBottomBar(onHomeClick,onBackClick)
        }
    ) {innerPadding->
         Modifier.padding(innerPadding)
         CMAMapScreenContent(
            cmaProperties?: CMAPropertiesResponse(),
            cmaMapScreenViewModel,
            onMarkerClick,
        )
    }
}
/**
 * Every state value below is collected from CMAMapScreenViewModel, so a change in listings,
 * markers, tab index or polygon recomposes the map. The response parameter only feeds the first
 * camera position and the fit call.
 */
@Composable
fun CMAMapScreenContent(
    cmaPropertiesResponse : CMAPropertiesResponse,
    cmaMapScreenViewModel : CMAMapScreenViewModel,
    onMarkerClick: (UIVPMarker) -> Unit,
){
    val listings by cmaMapScreenViewModel.collectAsState(CMAMapScreenState::listings)
    val markers by cmaMapScreenViewModel.collectAsState(CMAMapScreenState::markers)

    val selectedTabIndex by cmaMapScreenViewModel.collectAsState(CMAMapScreenState::selectedTabIndex)
    val polygonCoordinates by cmaMapScreenViewModel.collectAsState(CMAMapScreenState::polygonCoordinates)

    // The initializer runs only on first composition, and the state is restored after recreation
    // through CameraPositionState.Saver. A response that arrives later therefore does not
    // re-center the camera here. For example, with no env the camera opens at (0.0, 0.0) at zoom
    // 10.
    val cameraState = rememberSaveable(saver = CameraPositionState.Saver){
        CameraPositionState().apply {
            val cmaCenterPoint = LatLng(
                cmaPropertiesResponse.env?.LL_RES_LAT_LOW ?: 0.0, cmaPropertiesResponse.env?.LL_RES_LONG_LOW?:0.0)
            position = CameraPosition.fromLatLngZoom(cmaCenterPoint,10f)
        }
    }
    // The effect has a constant key, so it runs once when listings first become non-empty and
    // later listing changes do not restart it. Only if listings drop to empty and then return does
    // it leave composition and launch again. The work runs on MyDispatchers.IO and is cancelled if
    // this content leaves composition.
    if(listings.isNotEmpty()){
        LaunchedEffect("moveCamera"){
            withContext(MyDispatchers.IO){
                updatePolygonAndFitCamera(cmaMapScreenViewModel,cmaPropertiesResponse,cameraState)
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize()){
        val mapUISettings = MapUiSettings(
            scrollGesturesEnabled = true,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            zoomControlsEnabled = false,
            zoomGesturesEnabled = true
        )
        // Index 0 ("Map" in Tabs) gives MapType.NORMAL, and any other index, here 1 ("Satellite"),
        // gives MapType.SATELLITE.
        val mapProperties = MapProperties(mapType = if(selectedTabIndex==0)MapType.NORMAL else MapType.SATELLITE)
        GoogleMap(
            modifier = Modifier
                .fillMaxSize(),
            cameraPositionState = cameraState,
            properties = mapProperties,
            uiSettings = mapUISettings
        ) {
            // The polygon is skipped while the list is empty. With strokeWidth 0 only the
            // polygon_blue fill shows, and clickable false means it takes no click events.
            if (polygonCoordinates.isNotEmpty()){
                Polygon(
                    points =  polygonCoordinates,
                    clickable = false,
                    fillColor = colorResource(id = R.color.polygon_blue),
                    strokeWidth = 0f,
                )
            }
            // This draws one PropertyMarker per entry; entries lacking an icon or a position draw
            // nothing.
            for (marker in markers){
                PropertyMarker(
                    marker ,
                    onMarkerClick = {
                        onMarkerClick(marker)
                    }
                )
            }
        }
        // Tabs is drawn after the GoogleMap inside the Box, so it sits above the map at the top
        // end corner. A selection goes to the view model and comes back through selectedTabIndex
        // to switch the map type.
        Tabs(cmaMapScreenViewModel,{cmaMapScreenViewModel.updateSelectedTabIndex(it)},Modifier.align(Alignment.TopEnd))
    }
}
/**
 * The highlighted tab follows selectedTabIndex read from the view model, and a click only calls
 * onTabSelected. The highlight therefore moves only after the caller updates that state.
 */
@Composable
fun Tabs( viewModel: CMAMapScreenViewModel,onTabSelected: (Int) -> Unit,modifier: Modifier) {
    val selectedIndex by viewModel.collectAsState(prop1 = CMAMapScreenState::selectedTabIndex)
    // The order matters, because positions 0 and 1 match the map type choice in
    // CMAMapScreenContent.
    val tabContents = listOf("Map","Satellite")
    // The indicator is empty, so selection shows only through each tab's background: white when
    // selected, medium_gray otherwise. Both are clipped to the same rounded shape as the row.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .width(getSdp(150))
            .height(getSdp(40))
            .padding(
                vertical = getSdp(5), horizontal = getSdp(5)
            )
            .clip(RoundedCornerShape(20)),
        backgroundColor = colorResource(id = R.color.medium_gray),
        indicator = {},
    ) {
            tabContents.forEachIndexed { index, title ->
                Tab(
                    selected = selectedIndex == index,
                    onClick ={ onTabSelected(index) } ,
                    modifier =  if (selectedIndex == index){
                        Modifier
                            .clip(RoundedCornerShape(20))
                            .background(color = Color.White)
                    }
                    else{
                        Modifier
                            .clip(RoundedCornerShape(20))
                            .background(color = colorResource(id = R.color.medium_gray))
                    }
                    ,
                    text = {
                        Text(
                            text = title,
                            fontFamily = FontFamily(Font(R.font.light)),
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.black),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                )
            }
    }
}

/**
 * This renders nothing unless both iconRes and latLng on the marker are non-null. The lambda
 * parameter named latLng holds the icon bitmap passed to BitmapDescriptorFactory.fromBitmap, and
 * latLng1 is the position.
 */
@Composable
fun PropertyMarker(marker: UIVPMarker,onMarkerClick: (UIVPMarker) -> Unit){
    // Returning true from onClick marks the click as consumed, so the map's default marker
    // behaviour does not run and only onMarkerClick reacts.
    marker.iconRes?.let { latLng ->
        marker.latLng?.let { latLng1 ->
            Marker(
                state = MarkerState(position = latLng1),
                icon = BitmapDescriptorFactory.fromBitmap(latLng),
                title = marker.title,
                onClick = {
                    onMarkerClick(marker)
                    true
                }
            )
        }
    }

}

/**
 * SpaceBetween puts back at the start and home at the end of a full-width colorPrimary row. Both
 * buttons pass their callbacks straight through.
 */
@Composable
fun CMAMapScreenBottomBar(onHomeClick : ()->Unit, onBackClick:()->Unit){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        IconButton(
            onClick = onBackClick,
            modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
        ) {

        }

        IconButton(
            onClick = onHomeClick,
            modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
        ) {

        }
    }
}

/**
 * Hosts the MapView from rememberMapViewLiteWithLifecycle in an AndroidView. The factory returns
 * that same remembered instance rather than building a new view.
 */
@Composable
fun MapViewContainer(onMapClick: () -> Unit) {
    val mapView = rememberMapViewLiteWithLifecycle()

    // Remember a CoroutineScope to manage the lifecycle of coroutines
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { mapView },
            update = { mapView ->
                // Launch a coroutine in the remembered CoroutineScope
                coroutineScope.launch(MyDispatchers.Main) {
                    configureMap(mapView) { onMapClick() }
                }
            }
        )
    }
}

/**
 * A MapView kept across recompositions whose own lifecycle calls follow the lifecycle of the
 * screen showing it.
 */
@Composable
fun rememberMapViewLiteWithLifecycle(): MapView {
    val context = LocalContext.current
    // Remember keeps one MapView per composition entry, so the lifecycle calls and the AndroidView
    // all act on the same instance.
    val mapView = remember { MapView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The effect is keyed on lifecycle and mapView, so a different owner lifecycle removes the old
    // observer and registers a new one.
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // An empty Bundle is passed, so no saved map state is restored on create.
                Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // An observer added late is brought up to the current state. Added while RESUMED, it
        // receives ON_CREATE, ON_START and ON_RESUME in order, so the MapView catches up.
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from reaching the MapView once this
        // composable leaves composition. After that, no further lifecycle calls are made from
        // here, including onDestroy.
        onDispose { lifecycle.removeObserver(observer) }
    }
    return mapView
}
