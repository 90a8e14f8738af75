/*
 * Declares a lifecycle-aware, connectable screen that exposes its state as a Router and takes user
 * callbacks. The actions it can emit are nested inside it.
 */
package presenter

import component.lifecycle.LifecycleComponent
import app.cache.Connectable
import state.StateHolder
import router.Router

interface Screen : LifecycleComponent, Connectable {

    val state: Router

    fun onSubmit()
    fun onCloseClicked()
    fun onVoucherChanged()
    fun onInfoClicked()
    fun onRetry()

    sealed interface ScreenAction : StateHolder {
        object Dismiss : ScreenAction
        class Voucher(
            val code: String,
            val description: String,
            val expiryDate: String
        ) : ScreenAction
    }
}
