/*
 * Checks LotteryStore built over a LotteryExecutor, a VoucherInfo payload, a fresh
 * StateKeeperDispatcher and the default store factory. State is read from the payload, and each
 * intent becomes either a label or a launch. Every intent that reaches the executor is expected to
 * track one analytics event, collected by name in tracked. The launcher is a dynamic proxy that
 * records each ActivityType passed to launch and returns null for every call.
 */
package app.promotion.lottery3

import analytics3.AnalyticsManager
import app.analytics.base.EventParams
import app.benefits.BenefitsParent
import app.launch.ActivityLauncher
import app.launch.ActivityType
import app.voucher3.VoucherInfo
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LotteryStoreTest {

    private val tracked = mutableListOf<String>()
    private val launched = mutableListOf<ActivityType>()

    private val analytics = object : AnalyticsManager {
        override fun trackEvent(key: String, value: String?) {}
        override fun trackEvent(event: EventParams) {
            tracked += event.name
        }
    }

    // Only launch is called by the executor; the other members are not reached.
    private val launcher = Proxy.newProxyInstance(
        ActivityLauncher::class.java.classLoader, arrayOf(ActivityLauncher::class.java),
    ) { _, method, args ->
        if (method.name == "launch") launched += args[0] as ActivityType
        null
    } as ActivityLauncher

    /**
     * Defaults supply the voucher name, the code and the subtitle, which ShareImage uses as the
     * shared file's path; only parent has no default.
     */
    private fun payload(name: String = "Cup", code: String = "C-1", subtitle: String? = "/files/prize.png", parent: BenefitsParent) =
        VoucherInfo("img", "Prize", "You won", name, code, subtitle, parent)

    private fun newStore(payload: VoucherInfo) =
        LotteryStore(LotteryExecutor(launcher, analytics, payload), payload, StateKeeperDispatcher(), DefaultStoreFactory())

    @Test
    fun stateComesFromThePayloadAndIntentsBecomeLabels() {
        // Any parent other than ACTIVITY is taken, so the test does not depend on the order of the
        // BenefitsParent values.
        val parent = BenefitsParent.values().first { it != BenefitsParent.ACTIVITY }
        val store = newStore(payload(parent = parent))
        val labels = mutableListOf<LotteryAction>()
        store.labels(observer(onNext = { labels += it }))

        // Playing the game is offered only outside an activity.
        assertTrue(store.state.playGameIsAvailable)
        assertEquals("Prize", store.state.title)

        store.accept(LotteryIntent.ShowVoucher)
        store.accept(LotteryIntent.Navigate)
        store.accept(LotteryIntent.Dismiss)

        val shown = labels[0] as LotteryAction.ShowVoucher
        assertEquals("Cup" to "C-1", shown.voucherName to shown.voucherCode)
        assertEquals(parent, (labels[1] as LotteryAction.Navigate).parent)
        assertEquals(LotteryAction.Dismiss, labels[2])
        // One event is tracked for each of the three intents.
        assertEquals(3, tracked.size)
    }

    @Test
    fun shareImageOpensTheFileWhenThereIsOne() {
        val store = newStore(payload(parent = BenefitsParent.ACTIVITY))
        assertEquals(false, store.state.playGameIsAvailable)

        store.accept(LotteryIntent.ShareImage)
        assertEquals("/files/prize.png", (launched.single() as ActivityType.FileType).path)

        // With a null subtitle there is no file, so ShareImage launches nothing and the count
        // stays at the single launch from the first store.
        val noFile = newStore(payload(subtitle = null, parent = BenefitsParent.ACTIVITY))
        noFile.accept(LotteryIntent.ShareImage)
        assertEquals(1, launched.size)
    }
}
