package blockcard.store

/** The block request's progress, as the executor reports it to the reducer. */
sealed interface VelreRoAction {
    object Loading : VelreRoAction
    object Success : VelreRoAction
    object Failure : VelreRoAction
}
