package feature.changecard

/** What the card status menu's store ([SolneVikFeature]) takes: ask for the code, or leave. */
sealed interface SolneVikIntent {
    object Submit : SolneVikIntent
    object Dismiss : SolneVikIntent
}
