package feedback.newstore.select

import com.arkivanov.mvikotlin.core.store.Store

/** The store of the feedback form's store picker: search text in, the matching stores out. */
internal interface ActivityList : Store<NewStoreSelectIntent, FeedbackNewStoreSelectState, NewStoreSelectLabel>
