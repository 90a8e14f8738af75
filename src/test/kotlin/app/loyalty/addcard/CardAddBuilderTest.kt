package app.loyalty.addcard

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.launch.ActivityLauncher
import app.message2.BannerResult
import app.selriren.component.AddNorviTecDataInputDeps
import app.webpage3.WebPageTag
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.CardReorderSupport
import support.PhoneNumberSourceSupport
import testsupport.idleUntil
import java.lang.reflect.Proxy

/**
 * The add-card flow's card data screen as the flow builds it ([CardAddBuilder]): a card entered
 * with the number it was issued to goes to the server; one on another account's number is handed
 * up to be confirmed by a code sent to that number. A terms link opens the web page over the form.
 */
@RunWith(RobolectricTestRunner::class)
class CardAddBuilderTest {

    /**
     * Not signed in here; the card tests sign in themselves, and the terms test never does.
     */
    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Filled by the proxy's insert and read back by its clear and getAll.
     */
    private val stored = mutableListOf<app.card5.NorviTecEntity>()

    @After
    fun stop() = standIn.stop()

    /**
     * Only the REST client varies per call; the other members are fakes or Android-backed
     * implementations.
     */
    private fun deps(client: NorviTecRestClient) = object : AddNorviTecDataInputDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val activityLauncher: ActivityLauncher = fake()
        override val analyticsManager: AnalyticsManager = object : AnalyticsManager {
            override fun trackEvent(key: String, value: String?) {}
            override fun trackEvent(event: EventParams) {}
        }
        override val analyticsPendingEventsManager: AnalyticsPendingEventsManager = fake()
        override val cardReorderSupport: CardReorderSupport = fake()
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        // No card is stored on the device yet; what the screen saves is kept here.
        override val newsDao: NewsDao =
            Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
                when (method.name) {
                    "clear" -> stored.toList()
                    "getAll" -> stored.firstOrNull()
                    "insert" -> { stored += args[0] as app.card5.NorviTecEntity; Unit }
                    else -> null
                }
            } as NewsDao
        override val norviTecRestClient: NorviTecRestClient = client
        override val messageBannerManager: MessageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val phoneNumberSourceSupport: PhoneNumberSourceSupport = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "998901234567"
        }
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val addNorviTecInputProducer = AddNorviTecInputProducer()
    }

    private fun open(client: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)) =
        CardAddBuilder(deps(client)).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as CardAddRib

    /**
     * The result of idleUntil is ignored, so a timeout does not fail here; the assertions after it
     * do.
     */
    private fun awaitMain(done: () -> Boolean) {
        idleUntil(timeoutMs = 4_000, done = done)
    }

    @Test
    fun aCardOnAnotherNumberIsHandedUpToBeConfirmedByCode() {
        // The other number's account and its card, as the server made them.
        standIn.signIn("998907654321")
        val client = standIn.retrofit.create(NorviTecRestClient::class.java)
        // runBlocking reads the other account's card from its profile; single fails unless that
        // account holds exactly one card.
        val otherCard = runBlocking { (client.getProfile() as result.Result.Success).value.data.loyalCards.single().codeCard }
        // Switched back before the screen is opened, so the screen works as the user's own
        // account.
        standIn.signIn("998901234567")
        val screen = open(client)
        val outputs = mutableListOf<Any?>()
        // Unconfined subscribes at once, before done is pressed.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.connectorState.flow().collect { outputs += it } }

        // The other account's number in display form; the output is expected to echo it unchanged.
        screen.onPhoneNumberChanged("+998 90 765-43-21")
        screen.onCardNumberChanged(otherCard)
        screen.onDoneClick()
        awaitMain { outputs.isNotEmpty() }

        val output = outputs.single() as CardAddRib.CardAddState.PhoneAndCardState
        assertEquals("+998 90 765-43-21", output.phoneNumber)
        assertEquals(otherCard, output.cardNumber)
        assertTrue(output.enabled)
        assertTrue(banners.isEmpty())
    }

    @Test
    fun aCardOnTheUsersOwnNumberIsSavedOnTheDevice() {
        standIn.signIn("998901234567")
        val client = standIn.retrofit.create(NorviTecRestClient::class.java)
        // first, since the user's account may hold more than one card.
        val ownCard = runBlocking { (client.getProfile() as result.Result.Success).value.data.loyalCards.first().codeCard }
        val screen = open(client)

        screen.onPhoneNumberChanged("+998 90 123-45-67")
        screen.onCardNumberChanged(ownCard)
        screen.onDoneClick()
        // Waits on a banner, not an output: a card on the user's own number ends in a banner and a
        // stored entity.
        awaitMain { banners.isNotEmpty() }

        assertTrue(banners.single() is BannerResult.Success)
        // The number is written through the proxy's insert.
        assertEquals(ownCard, stored.single().cardPanNumber)
    }

    @Test
    fun aTermsLinkOpensTheWebPageOverTheFormWhoseBackClosesIt() {
        val screen = open()
        // The overlay starts with no child.
        assertTrue(screen.overlayState.value.active.instance is CardAddRib.CardAddChild.NoChild)

        screen.onTagEntered(WebPageTag.PUBLIC_OFFER_TAG)
        // Entering a tag opens the web page as a RibChild in the overlay.
        awaitMain { screen.overlayState.value.active.instance is CardAddRib.CardAddChild.RibChild }
        val page = screen.overlayState.value.active.instance as CardAddRib.CardAddChild.RibChild

        // The page's back is expected to pop the overlay back to NoChild.
        page.rib.onBackClicked()
        awaitMain { screen.overlayState.value.active.instance is CardAddRib.CardAddChild.NoChild }
        assertTrue(screen.overlayState.value.active.instance is CardAddRib.CardAddChild.NoChild)
    }
}
