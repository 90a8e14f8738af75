/*
 * Wraps an ExportTarget as a StateSource whose state getter maps the target to a PinPadPresenter
 * event on every read.
 */
package adapter2

import app.selriren.intro.PinPadPresenter
import app.pincode3.ExportTarget
import state.StateSource

fun ExportTarget.toResult(): StateSource {
    return object : StateSource {
        override val state: PinPadPresenter.Event
            get() {
            return when (this@toResult) {
                ExportTarget.Valid -> PinPadPresenter.Event.Done
            }
        }
    }
}
