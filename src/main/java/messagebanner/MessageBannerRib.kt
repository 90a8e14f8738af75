package messagebanner

import app.messagebanner2.MessageBannerState
import com.arkivanov.decompose.value.Value
import component.lifecycle.LifecycleComponent

/** The message banner rib: the banner state to draw, and the user's dismissal of a message. */
interface MessageBannerRib : LifecycleComponent {

    val state: Value<MessageBannerState>

    /** The banner with [messageId] was swiped away or hidden; null when no message was shown. */
    fun onDismissMessage(messageId: String?)
}
