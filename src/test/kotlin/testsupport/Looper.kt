package testsupport

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Test only: runs the main looper, then looks whether [done] holds (the work behind it may run on other
 * threads), again until it does or [timeoutMs] has passed; tells whether it holds. With [stepMs] each
 * round also moves the looper's clock on by that much, for work posted with a delay.
 */
fun idleUntil(timeoutMs: Long = 10_000, stepMs: Long = 0, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        else shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() >= end) return false
        Thread.sleep(10)
    }
}

/** As [idleUntil], failing with [what] when [done] does not hold in time. */
fun awaitMain(what: String = "condition", timeoutMs: Long = 10_000, stepMs: Long = 0, done: () -> Boolean) {
    if (!idleUntil(timeoutMs, stepMs, done)) throw AssertionError("not reached in $timeoutMs ms: $what")
}
