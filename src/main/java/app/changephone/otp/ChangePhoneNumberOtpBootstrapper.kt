package app.changephone.otp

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
 * The phone change code screen's bootstrapper: the code was sent by the phone input before, so
 * the resend countdown starts at once and again on each value of the channel (a code the executor
 * resent); the send limit still running is reported first.
 */
class ChangePhoneNumberOtpBootstrapper(
    private val channel: Channel<OtpResent>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineBootstrapper<NorviTecAction>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke() {
        if (!sendOtpSourceSupport.isExpired()) {
            dispatch(NorviTecAction.MaxReached)
        }
        scope.launch {
            channel.receiveAsFlow()
                .onStart { emit(OtpResent) }
                .transformLatest { emitAll(timer()) }
                .map { NorviTecAction.Tick(isFinished = it <= Duration.ZERO, time = "${it.inWholeSeconds}") }
                .flowOn(coroutineDispatchers.default)
                .collect { dispatch(it) }
        }
    }

    // Counts down once per second from the resend timeout (20 s when the limit is not running).
    private fun timer() = flow {
        val oneSecond = 1.toDuration(DurationUnit.SECONDS)
        var remaining = (if (sendOtpSourceSupport.isExpired()) 20 else sendOtpSourceSupport.remainingSeconds())
            .toDuration(DurationUnit.SECONDS)
        while (remaining > Duration.ZERO) {
            remaining -= oneSecond
            emit(remaining)
            kotlinx.coroutines.delay(oneSecond)
        }
    }
}
