/*
 * Each function wraps a value as a StateSource whose state getter maps it to an Intent2,
 * recomputed on every read. Unlike the Effect mappers, none of these ever yields null.
 */
package app.mapping2

import app.phone.Presenter
import app.stack4.StoresComponent.StoreSelection
import state.StateSource
import app.stores.Intent2
import app.storelocator.StoreLocatorView.StoreEvent

/**
 * Both branches give Intent2.Start, so every EmptyModule maps to Start whatever its
 * implementation.
 */
fun Presenter.EmptyModule.mapEmpty(): StateSource {
    val module = this
    return object : StateSource {
        /**
         * EmptyModule is a Java interface, so the when takes an else; its one implementation is
         * mapped by name.
         */
        override val state: Any
            get() = when (module) {
                is Presenter.EmptyModule.EmptyModuleImpl -> Intent2.Start
                else -> Intent2.Start
            }
    }
}

/**
 * The when has no else, so it must cover every StoreEvent subtype. ScrollToStore carries its
 * position and enabled flag into ZoomChanged, and ReloadStores becomes Cancel.
 */
fun StoreEvent.mapForm(): StateSource {
    val event = this
    return object : StateSource {
        override val state: Any
            get() = when (event) {
                is StoreEvent.ScrollToStore -> Intent2.ZoomChanged(event.position, event.enabled)
                is StoreEvent.StoresLoaded -> Intent2.MapLoaded(event.locationData, event.stores)
                is StoreEvent.StoresFiltered -> Intent2.FilteredStores(event.stores, event.enabled)
                is StoreEvent.ReloadStores -> Intent2.Cancel
            }
    }
}

/**
 * Mapper function to convert StoreSelection to Intent
 */
fun StoreSelection.mapResult(): StateSource {
    val model = this
    return object : StateSource {
        /**
         * StoreSelectionData is the only branch, so every StoreSelection becomes StoreToggled with
         * its store and isRestored flag.
         */
        override val state: Any
            get() = when (model) {
                is StoreSelection.StoreSelectionData -> {
                    Intent2.StoreToggled(model.store, model.isRestored)
                }
            }
    }
}
