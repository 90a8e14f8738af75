package app.loyalty.enrol

import app.changephone.otp.OtpResent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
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
import kotlin.time.Duration

class OtpTimerViewModel(
    private val channel: Channel<OtpResent>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineBootstrapper<NorviTecAction>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke() {
        // When the send limit is still running, the limit is reported before the countdown
        // starts.
        if (!sendOtpSourceSupport.isExpired()) {
            dispatch(NorviTecAction.SendOtpLimitReached)
        }
        scope.launch {
            // The initial OtpResent starts a countdown at once, and each channel value restarts
            // it.
            channel.receiveAsFlow()
                .onStart { emit(OtpResent) }
                .transformLatest { emitAll(sendOtpSourceSupport.resendCountdown()) }
                .map { duration ->
                    val isZero = duration <= Duration.ZERO
                    // At zero or below, the countdown is finished and no time text is shown.
                    NorviTecAction.CountdownTick(
                        finished = isZero,
                        time = if (!isZero) "${duration.inWholeSeconds}" else null
                    )
                }
                .flowOn(coroutineDispatchers.default)
                .collect { dispatch(it) }
        }
    }
}
