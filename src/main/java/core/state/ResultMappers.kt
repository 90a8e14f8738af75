/*
 * Wraps a Holder as a StateSource whose state is the empty dialog host for Holder.Instance and
 * null for any other holder.
 */
@file:JvmName("ResultMappers")

package core.state

import app.dialogs.DialogComponent
import app.injection.feature.Holder
import state.StateSource

fun Holder.toResult(): StateSource = object :
    StateSource {
    override val state: Any? get() = when (this@toResult) {
        is Holder.Instance -> DialogComponent.Host.Empty.INSTANCE
        else -> null
    }
}
