package app.changephone.otp

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlin.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import support.SendOtpSourceSupport
import support.resendCountdown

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
                .transformLatest { emitAll(sendOtpSourceSupport.resendCountdown()) }
                .map { NorviTecAction.Tick(isFinished = it <= Duration.ZERO, time = "${it.inWholeSeconds}") }
                .flowOn(coroutineDispatchers.default)
                .collect { dispatch(it) }
        }
    }
}
