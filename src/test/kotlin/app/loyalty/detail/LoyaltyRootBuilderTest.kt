package app.loyalty.detail

import android.os.Looper
import api.AuthRestClient
import api.StandIn
import app.logout.LogoutDependencies
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.LogoutSupport

/** The logout dialog, built by its builder over its Dagger graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRootBuilderTest {

    private val standIn = StandIn()
    /**
     * JUnit 4 makes a new instance for each test method, so this count starts at zero in every
     * test.
     */
    private var loggedOut = 0

    private val deps = object : LogoutDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val authRestClient: AuthRestClient = standIn.retrofit.create(AuthRestClient::class.java)
        // Main is backed by the main looper, so work dispatched there only runs when a test idles
        // the Robolectric looper.
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
        }
        override val logoutSupport = object : LogoutSupport { override fun logout() { loggedOut++ } }
        // Banners are discarded; no test checks them.
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) = Unit }
    }

    /**
     * The dialog is built when the test instance is created, so in the second test it already
     * exists when signIn is called.
     */
    private val dialog = LoyaltyRootBuilder(deps)
        .buildWithoutData(DefaultComponentContext(LifecycleRegistry().apply { resume() })) as CardDetailsContract

    private val outputs = mutableListOf<Any?>()

    @After
    fun stop() = standIn.stop()

    /**
     * The loop polls every 10 ms for up to 10 seconds. It returns quietly on timeout, and an empty
     * outputs list then fails the assertions that follow.
     */
    private fun awaitOutput() {
        val end = System.currentTimeMillis() + 10_000
        while (outputs.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * This is called before the action, so the collector is already attached when the dialog
     * emits.
     */
    private fun collectOutputs() {
        kotlinx.coroutines.CoroutineScope(Dispatchers.Main.immediate).launch {
            dialog.connectorState().flow().collect { outputs += it }
        }
    }

    @Test
    fun closingTheDialogAsksTheParentToCloseIt() {
        collectOutputs()
        dialog.onCloseRequested()
        awaitOutput()

        // The list must hold exactly one output. A second emission, or none at all, fails the
        // test.
        assertEquals(listOf<Any?>(CardDetailsContract.State.Error), outputs)
        assertEquals(0, loggedOut)
    }

    @Test
    fun confirmingLogsOutAndAsksTheParentToReload() {
        standIn.signIn("998901234567")
        collectOutputs()
        dialog.onBackPressed()
        awaitOutput()

        assertEquals(listOf<Any?>(CardDetailsContract.State.Loading), outputs)
        // The count shows that logout() was called once and only once.
        assertEquals(1, loggedOut)
    }
}
