/*
 * Executor that turns the Init action and each Intent2 into Message values for StateReducer (via
 * dispatch) and Effect values (via publish). State is read through getState at the moment a branch
 * runs, so each branch sees the latest reduced values. Init first checks location permission and
 * GPS, then picks banner visibility from a feature flag and the ItemBinding toggle. Selection
 * branches copy the marker list and change only the selection flags before dispatching
 * StoresLoaded.
 */
package app.stores

import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import analytics3.AnalyticsManager
import app.analytics.LanguageSelected
import executor.BaseExecutor
import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.featureflags.GoMapBannerFlag
import app.language.LanguageProvider
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.launch.AlertDialogArgs
import app.markers.StoreMarkers
import app.model3.TextSource
import app.model8.StoreDetailsData
import app.model8.StoreMarker
import strings.OtpStrings
import app.permissions2.PermissionRequester
import app.permissions2.PermissionType.COARSE_LOCATION
import app.permissions2.PermissionType.FINE_LOCATION
import app.storelocator.SearchEffects
import core.resources.ResourceManager
import kotlinx.coroutines.launch

class LocationPresenter(
    private val permissionRequester: PermissionRequester,
    private val ribIdentifier: TextSource,
    private val storesListInputProducer: SearchEffects,
    private val activityStarter: ActivityLauncher,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager,
    private val locationManager: LocationManager
) : BaseExecutor<Intent2, StoresAction, StoresMainState, Message, Effect>() {

    private fun sendEffect(effect: Effect) = publish(effect)

    override fun executeAction(action: StoresAction, getState: () -> StoresMainState) {
        when (action) {
            is StoresAction.Init -> {
                // Without force, a denied permission that needs no rationale causes no prompt and
                // no dialog here.
                checkLocationSettings()
                decideZoom()
            }

        }
    }

    override fun executeIntent(intent: Intent2, getState: () -> StoresMainState) {
        when (intent) {
            is Intent2.Dismiss -> sendEffect(Effect.NavigateBack)
            is Intent2.ZoomChanged -> {
                // State is read only when this intent arrives, so the published lists match the
                // location data loaded most recently.
                val state = getState.invoke()
                emitZoomChange(state, intent.zoomLevel, intent.enabled)
            }
            is Intent2.StoreToggled -> {
                val stores = getState.invoke().stores
                selectStore(intent.store, stores, intent.active)
            }
            is Intent2.Start -> {
                val stores = getState.invoke().stores
                // Clears the current selection, resets the zoom and publishes ShowError; the
                // stores list itself is unchanged.
                selectClosestStore(stores)
            }
            is Intent2.StoreIdSelected -> {
                // Runs in a coroutine on the executor's scope, so executeIntent returns without
                // waiting for the query to be emitted.
                scope.launch {
                    storesListInputProducer.emitQuery(intent.id)
                }
            }
            is Intent2.PermissionGranted -> {
                // force is true here, so when no rationale is needed the explanatory alert dialog
                // is still shown.
                checkLocationSettings(true)
            }
            is Intent2.MapLoaded -> {
                val markers = intent.stores.map { StoreMarkers.toMarker(it).marker }
                dispatch(Message.LocationsLoaded(intent.locationData, markers))
            }
            is Intent2.Cancel -> {
                // The reducer handles Loading by setting loadingState to false and errorState to
                // true, and that happens before Finish is published.
                dispatch(Message.Loading)
                sendEffect(Effect.Finish)
            }
            is Intent2.FilteredStores -> {
                // An active filter zooms to fit the filtered markers; an inactive one resets the
                // zoom.
                val zoomEvent = if (intent.active) StoresMainState.ZoomEvent.ZoomAuto
                else StoresMainState.ZoomEvent.ZoomReset
                val markers = intent.stores.map { StoreMarkers.toMarker(it).marker }

                dispatch(Message.StoresLoaded(markers, zoomEvent))
            }
            is Intent2.Stop -> {
                val zoomEvent = getState.invoke().zoomEvent
                // Skips the dispatch when the zoom is already reset, which avoids a redundant
                // state copy.
                if(zoomEvent != StoresMainState.ZoomEvent.ZoomReset) {
                    dispatch(Message.ZoomReset)
                }
            }
            is Intent2.Reset -> {
                // Clear hides the banner, and disabling ItemBinding makes the next decideZoom
                // dispatch Clear as well.
                dispatch(Message.Clear)
                ItemBinding.setEnabled(false)
                analyticsManager.track(LanguageSelected(LanguageProvider.currentLocale().language))
            }
            is Intent2.Back -> {
                // Opens the URL held in a string resource as a web page.
                val goMapLoc = resourceManager.getString(OtpStrings.goMapUrl)
                activityStarter.launch(ActivityType.WebUrlType(goMapLoc))
            }

        }
    }

    /**
     * Shows the banner (Hide sets isBannerVisible to true) only when the flag and ItemBinding are
     * both enabled. For example, if the config is null the flag defaults to true, so ItemBinding
     * alone decides.
     */
    private fun decideZoom() {
        val flag = GoMapBannerFlag()
        val defaultValue = FeatureValue.BooleanValue(true)
        val featureFlags = FeatureVisibility.config
        // Without a provider or a boolean value for the flag, the default applies
        val isEnabled = featureFlags?.getFeatureValue(flag) as? FeatureValue.BooleanValue ?: defaultValue


        if (isEnabled.value && ItemBinding.isEnabled()) {
            dispatch(Message.Hide)
        } else {
            dispatch(Message.Clear)
        }

    }

    /**
     * Builds a request for both location permissions, keyed by ribIdentifier.text, and asks
     * whether they are granted.
     */
    private fun hasLocationPermissions(): Boolean {
        val permissions = arrayOf(FINE_LOCATION, COARSE_LOCATION)
        val singleRequest =
            permissionRequester.createPermissionRequest(ribIdentifier.text, *permissions)
        return singleRequest.isGranted(*permissions)
    }


    /**
     * Uses the same kind of request as hasLocationPermissions, but asks whether a rationale should
     * be shown.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        val permissions = arrayOf(FINE_LOCATION, COARSE_LOCATION)
        val singleRequest =
            permissionRequester.createPermissionRequest(ribIdentifier.text, *permissions)
        return singleRequest.isRationaleNeeded(*permissions)
    }



    /**
     * Flattens the districts across all cities. For example, two cities with three and one
     * districts give two cities and four districts, in the map's iteration order.
     */
    private fun emitZoomChange(state: StoresMainState, zoomLevel: Int?, enabled: Boolean?) {
        val map = state.locationData
        sendEffect(
            Effect.ShowStores(
                map.keys.toList(),
                map.values.flatten(),
                zoomLevel,
                enabled
            )
        )
    }

    private fun selectClosestStore(stores: List<StoreMarker>) {
        val storeList = stores.toMutableList()
        // -1 means no marker is selected; when several are selected, only the last index found is
        // cleared.
        var currentlySelected = -1
        for ((index, store) in storeList.withIndex()) {
            if (store.isSelected) {
                currentlySelected = index
            }
        }

        // If nothing is selected, the copied list is dispatched unchanged.
        if (currentlySelected != -1) {
            storeList[currentlySelected] =
                storeList[currentlySelected].copy(isSelected = false)
        }

        dispatch(Message.StoresLoaded(storeList, StoresMainState.ZoomEvent.ZoomReset))
        sendEffect(Effect.ShowError)

    }

    /**
     * There are three cases. If permission is granted and GPS is off, the BrowseType screen is
     * launched; if GPS is on, nothing happens. If a rationale is needed, both permissions are
     * requested. Otherwise, only when force is true, an alert is shown whose positive button
     * launches ShareType.
     */
    private fun checkLocationSettings(force: Boolean = false) {
        if (hasLocationPermissions()) {
            val gpsEnabled: Boolean = locationManager.isProviderEnabled(GPS_PROVIDER)
            if (!gpsEnabled) {
                activityStarter.launch(ActivityType.BrowseType)
            }
        } else if (shouldShowPermissionRationale()) {
            permissionRequester.requestPermissions(
                ribIdentifier.text,
                PERMISSIONS_REQUEST_LOCATION,
                FINE_LOCATION,
                COARSE_LOCATION
            )
        }else if(force){
            val alertArgWithLocation = AlertDialogArgs(
                title = resourceManager.getString(OtpStrings.locationDialogTitle),
                message = resourceManager.getString(OtpStrings.locationDialogMessage),
                ok = resourceManager.getString(OtpStrings.locationDialogOk),
                cancel = resourceManager.getString(OtpStrings.locationDialogCancel),
                positiveCallback = {
                    activityStarter.launch(ActivityType.ShareType)
                }
            )
            activityStarter.showAlert(alertArgWithLocation)

        }
    }

    /**
     * A single pass finds the toggled marker by id and the last other selected marker. For
     * example, with A selected, toggling B on gives A false and B true, while toggling B off
     * leaves B false and resets the zoom.
     */
    private fun selectStore(
        store: StoreDetailsData,
        stores: List<StoreMarker>,
        isSelected: Boolean
    ) {

        val storeList = stores.toMutableList()
        var currentlySelected = -1
        var changedOne = -1

        for ((index, st) in storeList.withIndex()) {
            if (st.id == store.id) {
                changedOne = index
            } else if (st.isSelected) {
                currentlySelected = index
            }

        }
        if (currentlySelected != -1) {
            storeList[currentlySelected] =
                storeList[currentlySelected].copy(isSelected = false)

        }

        // If the id is not in the list, only the earlier selection is cleared, but the effects
        // below still fire.
        if (changedOne != -1) {
            storeList[changedOne] =
                storeList[changedOne].copy(isSelected = isSelected)
        }

        // Selecting zooms to the store's coordinates; deselecting resets the zoom.
        val zoomEvent = if(isSelected) StoresMainState.ZoomEvent.Details(store.latitude, store.longitude)
        else StoresMainState.ZoomEvent.ZoomReset

        dispatch(
            Message.StoresLoaded(
                storeList,
                zoomEvent
            )
        )

        // Published on deselection too, not only when a store becomes selected.
        sendEffect(Effect.CenterOnStore(store))
    }


    companion object {
        /**
         * Request code sent along with the location permission request.
         */
        private const val PERMISSIONS_REQUEST_LOCATION = 12

    }
}
