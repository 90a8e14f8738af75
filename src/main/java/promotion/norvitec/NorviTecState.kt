package promotion.norvitec

/** What the add-card prompt's store publishes for each answer (see AddNorviTecExecutor). */
sealed interface NorviTecState {
    object Added : NorviTecState

    object Cancelled : NorviTecState
}
