package testsupport

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Test only: runs the main looper until [done] holds (the work behind it may run on other threads),
 * at most [timeoutMs]; tells whether it holds. With [stepMs] each round also moves the looper's clock
 * on by that much, for work posted with a delay.
 */
fun idleUntil(timeoutMs: Long = 10_000, stepMs: Long = 0, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() >= end) return false
        if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        else shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return true
}

/** As [idleUntil], failing with [what] when [done] does not hold in time. */
fun awaitMain(what: String = "condition", timeoutMs: Long = 10_000, stepMs: Long = 0, done: () -> Boolean) {
    if (!idleUntil(timeoutMs, stepMs, done)) throw AssertionError("not reached in $timeoutMs ms: $what")
}
