package permissions2

import com.arkivanov.mvikotlin.core.store.Reducer

/**
 * Each message sets one flag to true through copy, and no message clears either flag, so both stay
 * true once set.
 */
class PermissionsReducer : Reducer<PermissionsState, PermissionsMessage> {

    override fun PermissionsState.reduce(
        msg: PermissionsMessage
    ) = when (msg) {
        is PermissionsMessage.PermissionRequested -> copy(alreadyRequested = true)
        is PermissionsMessage.ShowDescription -> copy(isDescriptionVisible = true)
    }
}
