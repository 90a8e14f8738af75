@file:JvmName("ResultMappers")

package core.state

import app.dialogs.DialogComponent
import app.injection.feature.Holder
import state.StateSource

fun Holder.toResult(): StateSource = object :
    StateSource {
    // Holder.Companion is the only branch, so state() never returns null.
    override fun state(): Any = when (this@toResult) {
        is Holder.Companion -> DialogComponent.Host.Instance
    }
}
