package feedback.details

import com.arkivanov.mvikotlin.core.store.Store

/** The feedback details page's store ([SolriLio]) as its users see it. */
internal interface FeedbackDetailsStore : Store<LoyaltyIntent, FeedbackDetailsState, FeedbackImagesEvent>
