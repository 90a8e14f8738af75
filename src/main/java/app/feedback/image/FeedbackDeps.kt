package app.feedback.image

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the photo source picker's graph ([FeedbackNewImageSelectComponent]) takes from its parent's. */
interface FeedbackDeps {
    val storeFactory: StoreFactory
}
