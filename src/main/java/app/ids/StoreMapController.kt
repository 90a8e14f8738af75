/*
 * Drives a MapView that shows store markers in clusters and moves the camera to the stores or to
 * the user's location. saveState creates the MapView and requests the map, and onMapReady then
 * keeps the GoogleMap, builds a ClusterManager with a StoreClusterRenderer, limits the camera
 * target to a fixed rectangle and renders any markers set earlier. setMarkers keeps the converted
 * markers and renders them at once only when both the map and the cluster manager exist, so
 * markers given before the map is ready still show. Camera moves from moveTo and from item clicks
 * run as coroutine jobs in one main scope, each cancelling the previous cameraJob. restoreState
 * saves the view state, destroys the view and cancels that scope.
 */
package app.ids

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import view.MapView2
import app.model8.StoreMarker
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreMapController(
    view: View,
    private val itemClickListener: (String) -> Unit
) : MapView2, OnMapReadyCallback {
    /**
     * Cancelled in restoreState, and coroutines launched after that do not run their bodies.
     */
    private val scope = MainScope()

    /**
     * Kept so that markers set before onMapReady can be rendered there, and null until the first
     * setMarkers.
     */
    private var storeItems: List<StoreClusterMarker>? = null
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<StoreClusterMarker>? = null
    /**
     * While false, the first map load snaps the camera to the fixed bounds, and saveState sets it
     * to true when the bundle is not empty.
     */
    private var initialCameraSet: Boolean = false
    /**
     * Only the latest camera move may run, because moveTo and onItemClicked cancel this job before
     * starting a new one.
     */
    private var cameraJob: Job? = null
    /**
     * The view is held weakly and the getter casts it to MapView, so the passed view must be a
     * MapView that is still reachable or the getter throws.
     */
    private val mapViewRef = WeakReference(view)
    private val mapView: MapView
        get() = mapViewRef.get() as MapView

    /**
     * Read once at construction through mapView and used as the edge padding when moveToIt
     * animates to bounds.
     */
    private val padding = mapView.resources.getDimensionPixelSize(IconResIds.iconResId)

    private fun isGpsEnabled() =
        mapView.context.getSystemService(LocationManager::class.java).isProviderEnabled("gps")

    /**
     * True only when both fine and coarse location are granted.
     */
    private fun hasFineLocationPermission() =
        ContextCompat.checkSelfPermission(mapView.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(mapView.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * True only when a rationale is due for both permissions, and the context must be an Activity
     * for the cast.
     */
    private fun shouldShowLocationRationale() =
        ActivityCompat.shouldShowRequestPermissionRationale((mapView.context as Activity), Manifest.permission.ACCESS_FINE_LOCATION) &&
            ActivityCompat.shouldShowRequestPermissionRationale((mapView.context as Activity), Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * The animation waits for the map-loaded callback, since a bounds update with padding needs
     * the map to be laid out.
     */
    private fun LatLngBounds.moveToIt() {
        googleMap?.setOnMapLoadedCallback { googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(this, padding)) }
    }

    /**
     * Snaps to the bounds with no padding only on the first load, then tries to move to the user's
     * location through isReady().
     */
    private fun moveCameraToBounds(map: GoogleMap, bounds: LatLngBounds) {
        if (!initialCameraSet) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }

        isReady()

        initialCameraSet = true
    }

    /**
     * Keeps the target and zoom but turns the bearing back to 0, and runs when the user's location
     * cannot be used.
     */
    private fun resetCamera() {
        val pos = googleMap?.cameraPosition ?: return
        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(pos.target)
                    .bearing(0f)
                    .zoom(pos.zoom)
                    .build()
            )
        )
    }

    /**
     * Asks for one fresh fix when no last location is cached, with a 10 s interval, a 5 s minimum
     * interval and setMaxUpdates(1) so that only one result comes.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationFrom(client: FusedLocationProviderClient) {
        // Permission already granted
        val locationRequest =
            LocationRequest.Builder(
                100,
                DateUtils.SECOND_IN_MILLIS * 10
            ).apply {
                setMinUpdateIntervalMillis(DateUtils.SECOND_IN_MILLIS * 5)
                setMaxUpdates(1)
            }.build()
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { location ->
                    try {
                        googleMap?.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition.Builder()
                                    .target(LatLng(location.latitude, location.longitude))
                                    .bearing(0f)
                                    .zoom(15f) // Фиксируем зум всегда в 15
                                    .build()
                            )
                        )
                        googleMap?.isMyLocationEnabled = true
                    } catch (ex: Exception) {
                        Log.e("MapError", "Error updating camera", ex)
                    }
                    // Unregisters after the first result that has a location, even if moving the
                    // camera failed.
                    client.removeLocationUpdates(this)
                }
            }
        }
        // Callbacks arrive on the main looper so they can touch googleMap, and a SecurityException
        // is only logged.
        try {
            client.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (ex: SecurityException) {
            Log.e("MapError", "Permission denied", ex)
        }
    }

    /**
     * Returns false after resetting the bearing when permission is missing, a rationale is due or
     * GPS is off. Otherwise it starts an async lookup and returns true before any location
     * arrives.
     */
    override fun isReady(): Boolean {
        if (!hasFineLocationPermission() || shouldShowLocationRationale() || !isGpsEnabled()) {
            resetCamera()
            return false
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(mapView.context)
        // Uses the cached location when there is one, and a null location falls back to
        // requestLocationFrom for a single fresh fix.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                return@addOnSuccessListener requestLocationFrom(fusedLocationClient)
            }

            try {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(location.latitude, location.longitude))
                            .bearing(0f)
                            .zoom(15f) // Фиксируем зум всегда в 15
                            .build()
                    )
                )
                // The blue location dot is turned on only after a location is found, and any
                // exception thrown here is caught and logged below.
                googleMap?.isMyLocationEnabled = true
            } catch (ex: Exception) {
                Log.e("MapError", "Error updating camera", ex)
            }
        }
        return true
    }

    /**
     * Sets only the bottom padding, in pixels, to the mode value, so mode 200 leaves 200 px free
     * at the bottom.
     */
    override fun setMode(mode: Int) {
        googleMap?.setPadding(0, 0, 0, mode)
    }

    /**
     * Each element must be a StoreMarker whose StateSource state is a StoreClusterMarker, or the
     * casts throw.
     */
    override fun setMarkers(storeDetailData: List<*>) {
        storeItems = storeDetailData.map {
            (it as StoreMarker).toClusterItem().state as StoreClusterMarker
        }

        if (googleMap != null && clusterManager != null) {
            renderClusterItems(storeItems!!)
        }
    }

    /**
     * Clears first so that the list replaces earlier items instead of adding to them, then
     * cluster() redraws.
     */
    private fun renderClusterItems(list: List<StoreClusterMarker>) {
        clusterManager?.apply {
            clearItems()

            addItems(list)
            cluster()
        }
    }

    /**
     * Moves the camera to the stores. With two or more it animates to their bounds once the map is
     * loaded, with one it goes through moveTo, and with none or null nothing happens.
     */
    override fun clear() {
        storeItems?.apply {
            when {
                isNotEmpty() && size > 1 -> LatLngBounds
                    .builder()
                    .apply { forEach { include(it.location) } }
                    .build()
                    .moveToIt()

                size == 1 -> {
                    val lng = first().location
                    moveTo(lng.latitude, lng.longitude)
                }
            }
        }
    }

    /**
     * The 100 ms delay plus the cancel mean that rapid calls leave only the last position, which
     * is then animated at zoom 15 on map load.
     */
    override fun moveTo(lat: Double, lng: Double) {
        scope.launch {
            cameraJob?.cancel()
            cameraJob = launch {
                delay(100)
                googleMap?.setOnMapLoadedCallback {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(lat, lng),
                            15f
                        )
                    )
                }
            }
        }
    }

    /**
     * Writes the view state into mapState, destroys the view and cancels the scope, so later
     * camera jobs do not start.
     */
    override fun restoreState(mapState: Bundle) {
        mapView.onSaveInstanceState(mapState)
        mapView.onDestroy()

        scope.cancel()
    }

    /**
     * A non-empty bundle means saved state exists, so the first snap to the fixed bounds is
     * skipped, and getMapAsync later calls onMapReady.
     */
    override fun saveState(mapState: Bundle) {
        initialCameraSet = !mapState.isEmpty
        mapView.onCreate(mapState)
        mapView.getMapAsync(this)
    }

    /**
     * Reports the id at once, then after 500 ms pans, keeping the zoom, only if the item lies
     * outside the visible region. Returning true consumes the click.
     */
    private fun onItemClicked(item: StoreClusterMarker): Boolean {
        scope.launch {
            cameraJob?.cancel()
            cameraJob = launch {
                delay(500)
                googleMap!!.apply {
                    if (!projection.visibleRegion.latLngBounds.contains(item.location)) {
                        animateCamera(CameraUpdateFactory.newLatLng(item.location))
                    }
                }
            }
        }

        itemClickListener(item.id)
        return true
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // A fixed rectangle given by two corner points, which keeps the camera target inside it
        // and is what the first load fits to.
        val bounds = LatLngBounds.builder()
            .include(LatLng(37.1449940049, 57.4289172707))
            .include(LatLng(45.5868043076, 74.5554171080))
            .build()

        map.apply {
            setLatLngBoundsForCameraTarget(bounds)
            uiSettings.isCompassEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isMapToolbarEnabled = false

            ClusterManager<StoreClusterMarker>(mapView.context, map).apply {
                this@StoreMapController.clusterManager = this

                setRenderer(StoreClusterRenderer(mapView.context, map, this).apply {
                    // Markers appear and regroup without the split and merge animation.
                    setAnimation(false)
                })

                // The ClusterManager reclusters on camera idle and routes marker clicks to the
                // cluster item click listener below.
                map.setOnCameraIdleListener(this)
                map.setOnMarkerClickListener(this)

                setOnClusterItemClickListener { onItemClicked(it) }
            }

            // Renders markers that arrived before the map was ready.
            if (storeItems != null) {
                renderClusterItems(storeItems!!)
            }

            setOnMapLoadedCallback { moveCameraToBounds(map, bounds) }
        }
    }

    /**
     * Each lifecycle call forwards to one MapView method: resume to onStart, start to onResume,
     * stop to onStop and onPause to onPause.
     */
    override fun resume() = mapView.onStart()

    override fun start() = mapView.onResume()

    override fun stop() = mapView.onStop()

    override fun onPause() = mapView.onPause()
}
