package app.binding6

import app.cache.Connectable
import app.connector.ConnectorState
import component.lifecycle.LifecycleComponent

/**
 * The add bank card flow's error sheet as its parent sees it: the sheet's confirm and dismiss
 * callbacks, and its output ([text]), which carries [Output.Shown] once the sheet is done.
 */
interface CalviTroState : LifecycleComponent, Connectable {

    /** The sheet's output, collected by the parent. */
    val text: ConnectorState

    fun text(): ConnectorState = text

    fun onDismiss()

    /** The sheet's one button closes it, as a dismiss does. */
    fun onConfirmClick() = onDismiss()

    sealed interface Output {
        /** The sheet was shown and closed. */
        object Shown : Output
    }
}
