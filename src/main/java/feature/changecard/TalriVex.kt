package feature.changecard

import com.arkivanov.mvikotlin.core.store.Store

/** The card status menu's store as its presenter sees it. */
interface TalriVex : Store<SolneVikIntent, SolneVikState, SolneVikOutput>
