package app.norvitec

import auth.otp2.EmptyValue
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
 * The card status code screen's bootstrapper: the code was sent by the screen before it, so the
 * resend countdown starts at once and again on each value of the channel (a code the executor
 * resent); the send limit still running is reported first.
 */
class StoresIntent(
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineBootstrapper<PromotionDetailsOverviewIntent>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke() {
        if (!sendOtpSourceSupport.isExpired()) {
            dispatch(PromotionDetailsOverviewIntent.CodeResent)
        }
        scope.launch {
            channel.receiveAsFlow()
                .onStart { emit(EmptyValue) }
                .transformLatest { emitAll(sendOtpSourceSupport.resendCountdown()) }
                .map { PromotionDetailsOverviewIntent.CodeExpired(isFinished = it <= Duration.ZERO, time = "${it.inWholeSeconds}") }
                .flowOn(coroutineDispatchers.default)
                .collect { dispatch(it) }
        }
    }
}
