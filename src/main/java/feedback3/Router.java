/*
 * A Store with FeedbackListIntent intents, FeedbackListMainState state and FeedbackListModel
 * labels, adding no members.
 */
package feedback3;

import com.arkivanov.mvikotlin.core.store.Store;

public interface Router extends Store<FeedbackListIntent, FeedbackListMainState, FeedbackListModel> {
}
