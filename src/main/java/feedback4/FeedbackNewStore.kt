package feedback4

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The new feedback's input form store ([FeedbackNewInputStoreWrapper]) as its users see it: the
 * form's intents, its input state, and what the form asks its screen to show.
 */
internal interface FeedbackNewStore : Store<FeedbackNewIntent, FeedbackNewInputState, FeedbackNewView>
