/*
 * Tests the block-card dialog that CardLinkBuilder builds over VelreRoDeps. Its Retrofit
 * BankCardRestClient is served by standIn, its card DAO finds nothing, and its banner manager
 * records into banners. dialog builds one for a card token and collects its connector outputs into
 * outputs. idleUntil waits for the list a test checks. standIn is signed in as the test instance
 * is made and stopped after each test.
 */
package app.cardlink

import api.BankCardRestClient
import api.StandIn
import app.card4.SyncRepository
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil
import velrero.VelreRoDeps

/** The block-card dialog, built by its builder over its Dagger graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardLinkBuilderTest {

    /**
     * Signs in as the field is created, before the client in deps is made from standIn's Retrofit.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    private val outputs = mutableListOf<Any?>()

    private val deps = object : VelreRoDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        // No card is kept on the device here: every lookup finds nothing.
        override val bankCardDao = Proxy.newProxyInstance(
            SyncRepository::class.java.classLoader, arrayOf(SyncRepository::class.java)
        ) { _, _, _ -> null } as SyncRepository
        // A real Retrofit client, so the block request goes to standIn's server.
        override val bankCardRestClient: BankCardRestClient = standIn.retrofit.create(BankCardRestClient::class.java)
        override val dispatcherProvider = object : DispatcherProvider {
            override val main = Dispatchers.Main
            override val io = Dispatchers.IO
            override val default = Dispatchers.Default
        }
        override val messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) { banners += result } }
        override val resourceManager = object : ResourceManager {
            override fun getString(resId: Int) = "text $resId"
            override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
            override fun getStringArray(resId: Int) = emptyArray<String>()
            override fun getColor(resId: Int) = 0
        }
    }

    /**
     * The token is wrapped in CardNumberHolder. Outputs are collected on Main.immediate from right
     * after build.
     */
    private fun dialog(cardToken: String): CardLinkView {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        val dialog = CardLinkBuilder(deps).build(context, CardNumberHolder(cardToken)) as CardLinkView
        CoroutineScope(Dispatchers.Main.immediate).launch { dialog.connectorState.flow().collect { outputs += it } }
        return dialog
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun closingAsksTheParentToDismiss() {
        dialog("bank-card-unknown").onBackClicked()
        // Waits until the close output arrives rather than for a fixed time.
        idleUntil { outputs.isNotEmpty() }

        assertTrue(outputs.single() is CardLinkView.CardLinkAction.Dismiss)
    }

    @Test
    fun aCardTheServerRefusesToBlockShowsABannerAndStaysOpen() {
        // The server refuses to block this token. A failure banner follows and outputs stays
        // empty, so the dialog neither dismisses nor reports.
        dialog("bank-card-unknown").onNextClicked()
        idleUntil { banners.isNotEmpty() }

        assertTrue(banners.single() is BannerResult.Failure)
        assertEquals(emptyList<Any?>(), outputs)
    }
}
