package app.phone.mapper

import app.phone.Presenter
import app.storedetails.StoresIntent
import state.StateSource

/** The store details store's result as the screen's output: back gives the screen's one output. */
fun StoresIntent.asStateHolder(): StateSource = StateSource(this) {
    when (it) {
        StoresIntent.Back -> Presenter.EmptyModule.EmptyModuleImpl.INSTANCE
    }
}
