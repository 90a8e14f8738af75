package app.selriren.otp2

import auth.otp2.EmptyValue
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import support.SendOtpSourceSupport

/**
 * The code input's bootstrapper: the code was sent by the screen before, so it starts the resend
 * countdown at once and again on each value of the channel (a code the executor resent), and
 * reports the send limit when it is still running.
 */
class StoresIntent(
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineBootstrapper<OtpAction>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke() {
        if (!sendOtpSourceSupport.isExpired()) {
            dispatch(OtpAction.MaxSendsReached)
        }
        scope.launch {
            channel.receiveAsFlow()
                .onStart { emit(EmptyValue) }
                .transformLatest { emitAll(createTimerFlow()) }
                .map { OtpAction.Sent(time = it.formatSeconds(), isFinished = it <= Duration.ZERO) }
                .flowOn(coroutineDispatchers.default)
                .collect { dispatch(it) }
        }
    }

    private fun Duration.formatSeconds(): String = String.format("%d", inWholeMilliseconds / 1000)

    // Counts down once per second from the resend timeout (20 s when the limit is not running).
    private fun createTimerFlow() = flow {
        val oneSecond = 1.toDuration(DurationUnit.SECONDS)
        var remainingTime = (if (sendOtpSourceSupport.isExpired()) 20 else sendOtpSourceSupport.remainingSeconds())
            .toDuration(DurationUnit.SECONDS)
        while (remainingTime >= Duration.ZERO) {
            remainingTime -= oneSecond
            emit(remainingTime)
            kotlinx.coroutines.delay(oneSecond)
        }
    }
}
