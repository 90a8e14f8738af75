/*
 * Turns intents and bootstrap actions into state messages for the banner store. Each intent is
 * first sent to the shared channel inside a launched coroutine and only then handled. Dismissals
 * dispatch a hide carrying the message id. Visible messages build a banner on the main dispatcher
 * and dispatch a show.
 */
package app.messagebanner2

import feedback.banner.MessageBanner
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import dispatchers.DispatcherProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import core.resources.ResourceManager

class MessageBannerExecutor(
    private val channel: Channel<Message>,
    private val coroutineDispatchers: DispatcherProvider,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<Message, MessageAction, MessageBannerState, BannerMessage, Nothing>() {

    override fun executeAction(action: MessageAction) {
        handleAction(action)
    }

    override fun executeIntent(intent: Message) {
        handleIntent(intent)
    }


    private fun handleAction(action: MessageAction) {
        // Every action other than DismissAction is ignored.
        if (action is MessageAction.DismissAction) {
            sendAction(action.messageId)
        }
    }

    private fun handleIntent(intent: Message) {
        scope.launch {
            // Every intent is forwarded to the channel before it is handled here
            channel.send(intent)
            when (intent) {
                is Message.DismissMessage -> sendAction(intent.messageId)
                is Message.VisibleMessage -> processIntent(intent)
            }
        }
    }

    private fun sendAction(message: String) {
        // The reducer clears the state's banner on any Hide, whatever id is passed.
        dispatch(BannerMessage.Hide(message))
    }

    // Show a success message
    private suspend fun hideMessage(
        message: Message.ShowSucceededMessage
    ) {
        // The banner is built on the main dispatcher. Dispatch happens only after withContext
        // returns.
        val msg = withContext(coroutineDispatchers.main) {
            MessageBanner.createPrimary(
                message.message,
                message.messageId,
                resourceManager,
                message.title,
                message.style
            )
        }
        dispatch(
            BannerMessage.Show(
                msg
            )
        )
    }

    // Show message
    private suspend fun showMessage(message: Message.ShowFailureMessage) {
        val msg = withContext(coroutineDispatchers.main) {
            // Failure messages use the secondary banner variant, while success messages use the
            // primary one.
            MessageBanner.createSecondary(
                message.message,
                message.messageId,
                resourceManager,
                message.title,
                message.style
            )
        }
        dispatch(
            BannerMessage.Show(
                msg
            )
        )
    }

    private suspend fun processIntent(message: Message.VisibleMessage) {
        when (message) {
            is Message.ShowSucceededMessage -> hideMessage(message)
            is Message.ShowFailureMessage -> showMessage(message)
        }
    }
}
