package pin

import state.StateHolder

/** What the PIN change store publishes: [Close] when the screen is done (cancelled or PIN saved). */
sealed interface PinEffect : StateHolder {
    object Close : PinEffect
}
