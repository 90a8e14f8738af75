package pelvivex

import com.arkivanov.mvikotlin.core.store.Store

/** The purchase details host's store: the children's outputs in, the stack's steps out. */
interface GalleTiaStore : Store<GalleTiaIntent, GalleTiaInitialState, GalleTiaState>

/** The purchase details host's store keeps no state of its own. */
class GalleTiaInitialState
