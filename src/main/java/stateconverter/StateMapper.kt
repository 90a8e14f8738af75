/*
 * Wraps an `ImagePreviewLabel` as a `StateSource` whose state is worked out on each read; a
 * `Refreshed` label maps to the shared empty screen component.
 */
package stateconverter

import app.home.rib.StateView
import app.imagepreview.ImagePreviewLabel
import state.StateSource

fun ImagePreviewLabel.toCommand() =
    object : StateSource {

        private val holder = this@toCommand

        override val state: StateView.ScreenComponent get() =
            when (holder) {
                is ImagePreviewLabel.Refreshed -> StateView.ScreenComponent.EmptyImpl.INSTANCE
            }

    }
