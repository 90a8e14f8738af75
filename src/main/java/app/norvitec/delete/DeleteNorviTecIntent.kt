package app.norvitec.delete

/**
 * What the delete loyalty card screen asks of its store.
 */
sealed interface DeleteNorviTecIntent {
    object Delete : DeleteNorviTecIntent
    object Dismiss : DeleteNorviTecIntent
}
