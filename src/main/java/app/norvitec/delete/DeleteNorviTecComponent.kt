package app.norvitec.delete

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The delete loyalty card store as its screen sees it: [DeleteNorviTecIntent] in,
 * [DeleteNorviTecEffect] labels out.
 */
interface DeleteNorviTecComponent : Store<DeleteNorviTecIntent, DeleteNorviTecState, DeleteNorviTecEffect>
