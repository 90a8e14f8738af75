package statemapping

import app.review2.RouterState
import app.screen.ScreenContract
import state.StateSource

fun RouterState.toStateValue(): StateSource =
    object : StateSource {
        // With no else branch, every RouterState subtype must be listed here.
        override fun value(): Any = when (this@toStateValue) {
            is RouterState.Primary -> ScreenContract.Event.Primary
            is RouterState.Secondary -> ScreenContract.Event.Secondary
        }
    }
