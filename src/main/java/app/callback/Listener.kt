package app.callback

import java.util.Locale

/**
 * Subscribes the one block that hears each language the app switches to.
 */
interface Listener {
    fun handle(block: (Locale) -> Unit)
}
