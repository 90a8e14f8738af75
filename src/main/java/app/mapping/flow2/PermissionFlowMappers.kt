package app.mapping.flow2

import loyal.card.history.NorviTecHistoryIntent
import gallenex.DocumentActions
import app.permissions2.PermissionRequestResult
import app.permissions2.PermissionType
import state.StateSource

/**
 * Yields Save only for a completed request that granted WRITE_EXTERNAL_STORAGE. Any other
 * result, including a denial, maps to null.
 */
internal fun PermissionRequestResult.toWriteStorageFlow(): StateSource = object : StateSource {
    override val state: Any? get() {
        return if (this@toWriteStorageFlow is PermissionRequestResult.Requested &&
            this@toWriteStorageFlow.isGranted(PermissionType.WRITE_EXTERNAL_STORAGE)
        ) {
            NorviTecHistoryIntent.Save
        } else {
            null
        }
    }
}

internal fun DocumentActions.Accept.toAccessStatusFlow(): StateSource = object : StateSource {
    // The when has no else, so Confirmed must cover every Accept, and each one maps to Save.
    override val state: Any? get() = when (this@toAccessStatusFlow) {
        is DocumentActions.Accept.Confirmed -> NorviTecHistoryIntent.Save
    }
}
