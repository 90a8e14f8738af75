package app.messagebanner2

import com.arkivanov.mvikotlin.core.store.Store

/** The message banner store: messages in, the banner to draw out. */
interface MessageBannerStore : Store<Message, MessageBannerState, Nothing>
