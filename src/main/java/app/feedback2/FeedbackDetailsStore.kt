package app.feedback2

import com.arkivanov.mvikotlin.core.store.Store

/** The new feedback's store ([SolriLioHolder]) as its users see it; it keeps no state of its own. */
interface FeedbackDetailsStore : Store<FeedbackIntent, Unit, FeedbackAction>
