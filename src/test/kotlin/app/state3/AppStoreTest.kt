/*
 * Drives AppStore with a real AppExecutor and DefaultStoreFactory, moving Robolectric's system
 * clock between intents to test the lock on resume. Labels are gathered into a list as effects.
 * The last test saves state through a StateKeeperDispatcher and builds a second store from what
 * was saved.
 */
package app.state3

import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStoreTest {

    /**
     * Each call makes a new store and calls init() on it before returning.
     */
    private fun newStore(dispatcher: StateKeeperDispatcher = StateKeeperDispatcher()) =
        AppStore(AppExecutor(), dispatcher, DefaultStoreFactory()).also { it.init() }

    /**
     * Appends each label in the order it is published, from subscription onwards.
     */
    private fun AppStore.effects(): MutableList<AppEffect> =
        mutableListOf<AppEffect>().also { list -> labels(observer(onNext = { list += it })) }

    @Test
    fun resumeAfterMoreThan59SecondsInBackgroundLocksWhenPinCodeIsOn() {
        val store = newStore()
        val effects = store.effects()
        store.accept(AppIntent.PinCodeVerificationSet(true))
        store.accept(AppIntent.ForegroundRecorded)

        // 59,001 ms is 1 ms past 59 s. The next test waits exactly 59,000 ms and gets no lock, so
        // locking needs strictly more than 59 s.
        ShadowSystemClock.advanceBy(Duration.ofMillis(59_001))
        store.accept(AppIntent.ResumeChecked)

        assertEquals(listOf<AppEffect>(AppEffect.LockOnResume), effects)
        // The recorded time is cleared, so a second resume does not lock again.
        store.accept(AppIntent.ResumeChecked)
        assertEquals(1, effects.size)
        assertEquals(null, store.state.lastForegroundRealtime)
    }

    @Test
    fun noLockWithin59SecondsOrWithPinCodeOff() {
        val store = newStore()
        val effects = store.effects()
        store.accept(AppIntent.PinCodeVerificationSet(true))
        store.accept(AppIntent.ForegroundRecorded)
        ShadowSystemClock.advanceBy(Duration.ofMillis(59_000))
        store.accept(AppIntent.ResumeChecked)

        // With pin code off, five minutes in the background still gives no lock, while
        // PinCodeRequested shows the pin.
        store.accept(AppIntent.PinCodeVerificationSet(false))
        store.accept(AppIntent.ForegroundRecorded)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        store.accept(AppIntent.ResumeChecked)

        assertTrue(effects.isEmpty())
        store.accept(AppIntent.PinCodeRequested)
        assertEquals(listOf<AppEffect>(AppEffect.ShowPinCode), effects)
    }

    @Test
    fun stateIsSavedAndRestoredThroughTheStateKeeper() {
        val first = StateKeeperDispatcher()
        val store = newStore(first)
        store.accept(AppIntent.NetworkChanged(true))
        // save() captures the state after NetworkChanged(true), and the second store reads it back
        // when it is built.
        val saved = first.save()

        val restored = newStore(StateKeeperDispatcher(saved))
        assertTrue(restored.state.isNetworkEnabled)
    }
}
