package permissions2

import a1.Reducer

class PermissionsReducer : Reducer<PermissionsState, PermissionsMessage> {

    /**
     * Each message only sets its flag to true; nothing here clears either flag.
     */
    override fun PermissionsState.reduceState(
        msg: PermissionsMessage
    ) = when (msg) {
        is PermissionsMessage.PermissionRequested -> copy(alreadyRequested = true)
        is PermissionsMessage.ShowDescription -> copy(isDescriptionVisible = true)
    }
}
