package menumore

import com.arkivanov.mvikotlin.core.store.Store

/** The "more" menu's store: menu intents in, the menu state, and where to go next as labels. */
interface MenuMoreFeature : Store<StoresIntent, MenuMoreState, FeedbackDetailsHost>
