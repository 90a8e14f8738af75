/*
 * Applies each Message to StoresMainState by copying the state with only the affected fields
 * changed, so every other field carries over. Loading clears loadingState but sets errorState,
 * while LocationsLoaded clears both. Hide makes the banner visible and Clear hides it. The when is
 * exhaustive over the sealed Message, so any new message needs its own branch.
 */
package app.stores

import com.arkivanov.mvikotlin.core.store.Reducer

class StateReducer : Reducer<StoresMainState, Message> {
    override fun StoresMainState.reduce(msg: Message): StoresMainState {
        return when (msg) {
            is Message.LocationsLoaded -> copy(
                stores = msg.stores,
                locationData = msg.locationData,
                loadingState = false,
                errorState = false
            )
            is Message.Loading -> copy(
                loadingState = false,
                errorState = true
            )
            is Message.StoresLoaded -> copy(
                stores = msg.stores,
                zoomEvent = msg.zoomEvent
            )
            is Message.ZoomReset -> copy(
                zoomEvent = StoresMainState.ZoomEvent.ZoomReset
            )
            is Message.Clear -> copy(
                isBannerVisible = false
            )

            is Message.Hide -> copy(
                isBannerVisible = true
            )
        }
    }
}
