package app.loyalty.enrol

import dispatchers.DispatcherProvider
import app.sendotp.SendOtpSourceSupport
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class OtpTimerViewModel(
    private val channel: Channel<EmptyValue>,
    private val coroutineDispatchers: DispatcherProvider,
    private val sendOtpSourceSupport: SendOtpSourceSupport,
) : BaseViewModel() {

    override operator fun invoke() {
        scope.launch {

            // When sendOtpSourceSupport reports no support, Reset is set before the countdown
            // starts.
            if(!sendOtpSourceSupport.isSupported()) {
                setState(NorviTecAction.Reset)
            }

            // The initial EmptyValue starts a countdown at once, and each channel value restarts
            // it. The timer runs on the main dispatcher and setState on the default one.
            channel.receiveAsFlow()
                .onStart { emit(EmptyValue) }
                .transformLatest { emitAll(createTimerFlow()) }
                .map { duration ->
                    val isZero = duration <= Duration.ZERO
                    // At zero or below, startOtpTimer is set and no time text is shown.
                    NorviTecAction.ChildConfig(
                        startOtpTimer = isZero,
                        formatTime = if(!isZero)
                            formatSeconds(duration) else null
                    )
                }
                .flowOn(coroutineDispatchers.getMain())
                .onEach { setState(it) }
                .flowOn(coroutineDispatchers.getDefault())
                .collect()
        }
    }

    private fun formatSeconds(duration: Duration): String {
        // Keeps only the seconds within the minute, so 75 000 ms gives "15".
        val seconds = duration.inWholeMilliseconds / 1000 % 60
        return String.format("%d", seconds)
    }

    // Counts down one second at a time, emitting the remaining time until it drops below zero
    private fun createTimerFlow() = flow {
        val delta = 1.toDuration(DurationUnit.SECONDS)
        var remaining = (
            if(
                sendOtpSourceSupport.isSupported()
            ) 20 else sendOtpSourceSupport.getTimerSeconds()
        ).toDuration(DurationUnit.SECONDS)
        // The time is subtracted before emitting, so a 20-second start emits 19 down to 0, then
        // -1, one second apart.
        while (remaining >= Duration.ZERO) {
            remaining -= delta
            emit(remaining)
            delay(delta)
        }
    }
}
