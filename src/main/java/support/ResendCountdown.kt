package support

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Counts down once per second from the resend timeout (20 s when the limit is not running). */
fun SendOtpSourceSupport.resendCountdown(): Flow<Duration> = flow {
    val oneSecond = 1.toDuration(DurationUnit.SECONDS)
    var remaining = (if (isExpired()) 20 else remainingSeconds()).toDuration(DurationUnit.SECONDS)
    while (remaining > Duration.ZERO) {
        remaining -= oneSecond
        emit(remaining)
        delay(oneSecond)
    }
}
