/*
 * Reads banner messages from a channel and, for each visible one, schedules its own dismissal
 * after a countdown by dispatching a DismissAction with that message's id. Only the latest message
 * is timed: each new message from the channel cancels the countdown of the one before it. Nothing
 * starts until invoke is called.
 */
package app.messagebanner2

import base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import dispatchers.DispatcherProvider

class MessageViewModel(
    private val channel: Channel<Message>,
    private val coroutineDispatchers: DispatcherProvider,
) : BaseViewModel() {
    // Counts down from 5 seconds in 1-second steps, emitting the remaining time.
    private fun tickerFlow(): Flow<Duration> = flow {
        val delay = 1.seconds
        var timeLeft = 5.seconds
        // Subtraction comes before emit, so the values are 4s, 3s, 2s, 1s, 0s, then -1s, and zero
        // arrives after four one-second delays.
        while (timeLeft >= Duration.ZERO) {
            timeLeft -= delay
            emit(timeLeft)
            kotlinx.coroutines.delay(delay)
        }
    }

    // Visible messages are dismissed once the countdown reaches zero.
    private fun createMessageFlow(message: Message): Flow<String> {
        return if (message is Message.VisibleMessage) {
            // flowOn runs the ticker and the filter on the main dispatcher. Only the single zero
            // tick passes the filter, so at most one dismissal is dispatched per message.
            tickerFlow()
                .filter { it == Duration.ZERO }
                .flowOn(coroutineDispatchers.main)
                .mapNotNull { message.messageId }
                .onEach { messageId ->
                    dispatchEvent(MessageAction.DismissAction(messageId))
                }
        } else {
            emptyFlow()
        }
    }

    override fun invoke() {
        viewModelScope.launch {
            // transformLatest cancels the running countdown when a new message arrives, and a
            // DismissMessage, whose flow is empty, just stops it. A flow made by consumeAsFlow can
            // be collected only once.
            channel
                .consumeAsFlow()
                .transformLatest { message -> emitAll(createMessageFlow(message)) }
                .collect()
        }
    }

    private companion object
}
