/*
 * The one event the picker publishes, carrying the chosen store.
 */
package feedback.newstore.select

import app.model4.StoreRenderer
import state.StateHolder

sealed interface NewStoreSelectLabel : StateHolder {
    class StoreSelected(val item: StoreRenderer) : NewStoreSelectLabel
}
