package cards.dashboard

import com.arkivanov.mvikotlin.core.store.Store

/** The card dashboard's store ([SelriNorComponent]). */
interface SelriNorStore : Store<SelriNorIntent, SelriNorState, SelriNorLabel> {
    /** Hands [intent] to the store (its presenter's name for [accept]). */
    fun reduce(intent: SelriNorIntent) = accept(intent)
}
