package addbankcard.otp

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import dispatchers.DispatcherProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import support.SendOtpSourceSupport

/**
 * The code page's countdown, as the sign-in code page runs it: it starts at once (the form's call
 * sent the code) and again on each value of [channel] (a code sent again), one tick a second.
 */
internal class BankCardBootstrapper(
    private val channel: Channel<Any>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : CoroutineBootstrapper<AddBankTelroLioCodeAction>() {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke() {
        scope.launch {
            if (!sendOtpSourceSupport.isExpired()) dispatch(AddBankTelroLioCodeAction.LimitReached)
            channel.consumeAsFlow()
                .onStart { emit(Unit) }
                .transformLatest { emitAll(countdown()) }
                .flowOn(coroutineDispatchers.default)
                .collect { seconds ->
                    dispatch(AddBankTelroLioCodeAction.CardNumberChanged(seconds <= 0, "%d".format(maxOf(seconds, 0))))
                }
        }
    }

    private fun countdown() = flow {
        var seconds = if (sendOtpSourceSupport.isExpired()) 20 else sendOtpSourceSupport.remainingSeconds()
        while (seconds >= 0) {
            seconds -= 1
            emit(seconds)
            delay(1000L)
        }
    }
}
