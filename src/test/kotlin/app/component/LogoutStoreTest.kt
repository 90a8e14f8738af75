/*
 * Drives LogoutStore, built over a LogoutActor whose AuthRestClient comes from the StandIn's
 * Retrofit, and records what leaves it: labels from the store's label stream, calls to logout, and
 * banners shown. Each test sends one Sentinel through accept and then checks all three records.
 * The network path runs on the real IO dispatcher, so its result is awaited by pumping the
 * Robolectric main looper.
 */
package app.component

import android.os.Looper
import api.AuthRestClient
import api.StandIn
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LogoutSupport

/** The logout dialog's store against the backend stand-in, through the app's AuthRestClient. */
@RunWith(RobolectricTestRunner::class)
class LogoutStoreTest {

    private val standIn = StandIn()
    /**
     * Counts LogoutSupport.logout calls. The failed-request test expects it to stay at 0 even
     * though the store still completes.
     */
    private var loggedOut = 0
    private val banners = mutableListOf<BannerResult>()
    private val labels = mutableListOf<StoresIntent>()

    /**
     * The label observer is attached in also, as the store is built, so no label emitted by a
     * later accept is missed.
     */
    private val store = LogoutStore(
        LogoutActor(
            standIn.retrofit.create(AuthRestClient::class.java),
            object : DispatcherProvider {
                override val main = Dispatchers.Main
                override val io = Dispatchers.IO
                override val default = Dispatchers.Default
            },
            object : LogoutSupport { override fun logout() { loggedOut++ } },
            object : MessageBannerManager { override fun show(result: BannerResult) { banners += result } },
        ),
        DefaultStoreFactory(),
    ).also { it.labels(observer(onNext = { label -> labels += label })) }

    @After
    fun stop() = standIn.stop()

    /**
     * Polls for up to 10 seconds and idles the main looper every 10 ms, so coroutines resumed on
     * Dispatchers.Main get to run. It returns on the first label or at the timeout; a timeout then
     * shows up in the assertions as an empty label list.
     */
    private fun awaitLabel() {
        val end = System.currentTimeMillis() + 10_000
        while (labels.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun dismissingReportsDismissWithoutLoggingOut() {
        // No wait follows, so the dismiss label must already be emitted when accept returns.
        store.accept(Sentinel.DefaultSentinel.INSTANCE)

        assertEquals(listOf<StoresIntent>(StoresIntent.Dismiss), labels)
        assertEquals(0, loggedOut)
    }

    @Test
    fun aLogoutTheServerAcceptsEndsTheLocalSession() {
        store.accept(Sentinel.NullSentinel.INSTANCE)
        awaitLabel()

        assertEquals(listOf<StoresIntent>(StoresIntent.LogoutCompleted), labels)
        assertEquals(1, loggedOut)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aFailedLogoutShowsABannerAndStillCompletes() {
        // Stopping the StandIn before accept makes the logout request fail, which sends the actor
        // down its failure path.
        standIn.stop()

        store.accept(Sentinel.NullSentinel.INSTANCE)
        awaitLabel()

        assertEquals(listOf<StoresIntent>(StoresIntent.LogoutCompleted), labels)
        assertEquals(0, loggedOut)
        assertTrue(banners.single() is BannerResult.Failure)
    }
}
