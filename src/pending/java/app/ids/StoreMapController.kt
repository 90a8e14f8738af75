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
import state.StateHolder
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreMapController(
    view: View,
    private val itemClickListener: (String) -> Unit
) : MapView2, G3.e_2 {
    private val scope = MainScope()

    private var storeItems: List<StoreClusterMarker>? = null
    private var googleMap: G3.c_2? = null
    private var clusterManager: q6.c_2? = null
    private var initialCameraSet: Boolean = false
    private var cameraJob: Job? = null
    /**
     * The getter throws once the view is collected or if it is not a MapView.
     */
    private val mapViewRef = WeakReference(view)
    private val mapView: MapView
        get() = mapViewRef.get() as MapView

    /**
     * Read during construction, so the view must still be alive here.
     */
    private val padding = mapView.resources.getDimensionPixelSize(IconResIds.iconResId)

    private fun isGpsEnabled() =
        mapView.context.getSystemService(LocationManager::class.java).isProviderEnabled("gps")

    /**
     * Needs both fine and coarse location granted.
     */
    private fun hasFineLocationPermission() =
        androidx.core.content.a_2.a(mapView.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            androidx.core.content.a_2.a(mapView.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * True only when both permissions need a rationale. The context must be an Activity or the
     * cast throws.
     */
    private fun shouldShowLocationRationale() =
        androidx.core.app.b_2.x((mapView.context as Activity), Manifest.permission.ACCESS_FINE_LOCATION) &&
            androidx.core.app.b_2.x((mapView.context as Activity), Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun LatLngBounds.moveToIt() {
        googleMap?.m { googleMap?.b(G3.b_2.c(this, padding)) }
    }

    private fun moveCameraToBounds(map: G3.c_2, bounds: LatLngBounds) {
        // Only the first call jumps to the bounds with 0 padding. initialCameraSet is set
        // afterwards, so later calls skip the jump.
        if (!initialCameraSet) {
            map.f(G3.b_2.c(bounds, 0))
        }

        // The result is ignored. When every check passes, this centers on the device location.
        isReady()

        initialCameraSet = true
    }

    private fun resetCamera() {
        // With no map or position, returns without moving.
        val pos = googleMap?.c() ?: return
        googleMap?.b(
            G3.b_2.a(
                CameraPosition.a_2()
                    .c(pos.a)
                    .a(0f)
                    .e(pos.b)
                    .b()
            )
        )
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationFrom(client: F3.b_2) {
        // Permission already granted
        val locationRequest =
            LocationRequest.a_2(
                100,
                DateUtils.SECOND_IN_MILLIS * 10
            ).apply {
                e(DateUtils.SECOND_IN_MILLIS * 5)
                d(1)
            }.a()
        val locationCallback = object : F3.e_2() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.f()?.let { location ->
                    try {
                        googleMap?.b(
                            G3.b_2.a(
                                CameraPosition.a_2()
                                    .c(LatLng(location.latitude, location.longitude))
                                    .a(0f)
                                    .e(15f) // Фиксируем зум всегда в 15
                                    .b()
                            )
                        )
                        googleMap?.i(true)
                    } catch (ex: Exception) {
                        Log.e("MapError", "Error updating camera", ex)
                    }
                    // Unregisters itself after the first non-null location, so it fires at most
                    // one camera move.
                    client.c(this)
                }
            }
        }
        // A SecurityException is logged and not rethrown.
        try {
            client.b(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (ex: SecurityException) {
            Log.e("MapError", "Permission denied", ex)
        }
    }

    override fun isReady(): Boolean {
        // Any failed check resets the camera and returns false. True only means a lookup started,
        // not that the camera moved.
        if (!hasFineLocationPermission() || shouldShowLocationRationale() || !isGpsEnabled()) {
            resetCamera()
            return false
        }

        val fusedLocationClient = F3.f_2.a(mapView.context)
        fusedLocationClient.e().g { location ->
            if (location == null) {
                // No cached location, so fall back to a fresh request.
                return@g requestLocationFrom(fusedLocationClient)
            }

            try {
                googleMap?.b(
                    G3.b_2.a(
                        CameraPosition.a_2()
                            .c(LatLng(location.latitude, location.longitude))
                            .a(0f)
                            .e(15f) // Фиксируем зум всегда в 15
                            .b()
                    )
                )
                googleMap?.i(true)
            } catch (ex: Exception) {
                Log.e("MapError", "Error updating camera", ex)
            }
        }
        return true
    }

    override fun setMode(mode: Int) {
        googleMap?.p(0, 0, 0, mode)
    }

    override fun setMarkers(storeDetailData: List<StateHolder>) {
        // Every entry must be a StoreMarker or the cast throws. Items are kept even before the map
        // exists, and g renders them later.
        storeItems = storeDetailData.map {
            (it as StoreMarker).toClusterItem().a() as StoreClusterMarker
        }

        if (googleMap != null && clusterManager != null) {
            renderClusterItems(storeItems!!)
        }
    }

    private fun renderClusterItems(list: List<StoreClusterMarker>) {
        clusterManager?.apply {
            e()

            d(list)
            g()
        }
    }

    override fun clear() {
        storeItems?.apply {
            when {
                // An empty or null list does nothing. A single item goes through moveTo at zoom
                // 15.
                isNotEmpty() && size > 1 -> LatLngBounds
                    .f()
                    .apply { forEach { b(it.location) } }
                    .a()
                    .moveToIt()

                size == 1 -> {
                    val lng = first().location
                    moveTo(lng.a, lng.b)
                }
            }
        }
    }

    override fun moveTo(lat: Double, lng: Double) {
        // The previous job is cancelled first, so of calls within 100 ms only the last one moves
        // the camera.
        scope.launch {
            cameraJob?.cancel()
            cameraJob = launch {
                delay(100)
                googleMap?.m {
                    googleMap?.b(
                        G3.b_2.d(
                            LatLng(lat, lng),
                            15f
                        )
                    )
                }
            }
        }
    }

    override fun restoreState(mapState: Bundle) {
        mapView.f(mapState)
        mapView.c()

        // After this, coroutines that moveTo and onItemClicked launch are cancelled at once,
        // because a cancelled scope cannot be reused.
        scope.cancel()
    }

    override fun saveState(mapState: Bundle) {
        // A non-empty bundle marks the camera as set, so the first moveCameraToBounds skips its
        // jump.
        initialCameraSet = !mapState.isEmpty
        mapView.b(mapState)
        mapView.a(this)
    }

    private fun onItemClicked(item: StoreClusterMarker): Boolean {
        scope.launch {
            cameraJob?.cancel()
            cameraJob = launch {
                // googleMap is non-null here, because this listener is only attached in g after
                // googleMap is assigned.
                delay(500)
                googleMap!!.apply {
                    if (!d().a().e.g(item.location)) {
                        b(G3.b_2.b(item.location))
                    }
                }
            }
        }

        itemClickListener(item.id)
        return true
    }

    override fun g(map: G3.c_2) {
        googleMap = map
        // The bounds are built from two fixed corners. They are applied with h and reused for the
        // first camera move.
        val bounds = LatLngBounds.f()
            .b(LatLng(37.1449940049, 57.4289172707))
            .b(LatLng(45.5868043076, 74.5554171080))
            .a()

        map.apply {
            h(bounds)
            e().a(false)
            e().c(false)
            e().b(false)

            q6.c_2(mapView.context, map).apply {
                // Assigned before anything else, because renderClusterItems below reads this
                // field.
                this@StoreMapController.clusterManager = this

                m(StoreClusterRenderer(mapView.context, map, this).apply {
                    Z(false)
                })

                map.j(this)
                map.n(this)

                l { onItemClicked(it as StoreClusterMarker) }
            }

            // Renders items that setMarkers received before the map was ready.
            if (storeItems != null) {
                renderClusterItems(storeItems!!)
            }

            m { moveCameraToBounds(map, bounds) }
        }
    }

    override fun resume() = mapView.g()

    override fun start() = mapView.e()

    override fun stop() = mapView.h()

    override fun onPause() = mapView.d()
}
