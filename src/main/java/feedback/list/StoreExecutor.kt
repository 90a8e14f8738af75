package feedback.list

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The feedback list store as its users see it.
 */
internal interface StoreExecutor : Store<FeedbackListIntent, FeedbackListState, FeedbackListLabel>
