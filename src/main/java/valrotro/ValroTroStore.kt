package valrotro

import com.arkivanov.mvikotlin.core.store.Store

/** The catalog dashboard's store ([ValroTroFeature]). */
interface ValroTroStore : Store<ValroTroIntent, ValroTroState, ValroTroEffect>
