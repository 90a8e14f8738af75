package app.module2

import com.arkivanov.mvikotlin.core.store.Store
import module.EmptyModule

/**
 * The news screen's store: its intents go out again as news actions; it keeps no state.
 */
interface ComponentBinder : Store<NewsIntent, EmptyModule, NewsAction>
