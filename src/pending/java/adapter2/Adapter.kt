package adapter2

import Bf.PinPadPresenter
import Cf.ExportTarget
import state.StateSource

fun ExportTarget.toResult(): StateSource<PinPadPresenter> {
    return object : StateSource<PinPadPresenter> {
        override fun get(): PinPadPresenter {
            // The when must cover every ExportTarget, so a new target breaks compilation here.
            return when (this@toResult) {
                ExportTarget.Default -> PinPadPresenter.Target.Default
            }
        }
    }
}
