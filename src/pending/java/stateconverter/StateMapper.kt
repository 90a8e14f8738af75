package stateconverter

import app.home.rib.StateView
import app.imagepreview.ExportTarget
import state.StateSource

fun ExportTarget.toCommand() =
    object : StateSource<StateView.ScreenComponent> {

        private val holder = this@toCommand

        // With no else branch, every new ExportTarget subtype needs its own branch here to
        // compile.
        override fun get(): StateView.ScreenComponent =
            when (holder) {
                is ExportTarget.Export -> StateView.ScreenComponent.EmptyImpl
            }

    }
