package app.feedback.imageselect

import com.arkivanov.mvikotlin.core.store.Store
import feedback2.FeedbackListContract

/** The photo source picker's store ([FeedbackImageSelectFeature]) as its node sees it. */
interface SolriLio : Store<SolriLioIntent, Unit, FeedbackListContract.Output>
