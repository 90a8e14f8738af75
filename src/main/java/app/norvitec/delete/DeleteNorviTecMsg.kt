package app.norvitec.delete

/**
 * What the delete executor tells the reducer about the request.
 */
sealed interface DeleteNorviTecMsg {
    object Load : DeleteNorviTecMsg
    object Success : DeleteNorviTecMsg
    object Failure : DeleteNorviTecMsg
}
