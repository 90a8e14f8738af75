package app.profile.contact

import com.arkivanov.mvikotlin.core.store.Store

/** The new feedback's contact form store ([FeedbackNewUserStore]) as its users see it. */
interface ProfileStore : Store<ProfileField, FeedbackNewUserState, ProfileState>
