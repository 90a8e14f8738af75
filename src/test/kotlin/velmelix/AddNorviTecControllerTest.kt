/*
 * Runs AddNorviTecController with a real NorviTecViewModel against the HTTP server that standIn
 * starts, reached through its Retrofit client. What leaves the flow is recorded: banners through
 * the MessageBannerManager and effects through the store's flow. submitCard signs the number in,
 * enters a phone and a card number, sends Dismiss and waits for each test's own condition. Each
 * test supplies the card DAO as a java.lang.reflect.Proxy that answers only the method names it
 * needs.
 */
package velmelix

import analytics3.AnalyticsPendingEventsManager
import app.analytics.base.EventParams
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card4.NewsDao
import app.message2.BannerResult
import banner.MessageBannerManager
import binding.toFlow
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.PhoneNumberSourceSupport
import testsupport.idleUntil
import timing.ElapsedTimer
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/**
 * The add-card flow's card data store: a card that is already on the device is refused with a
 * banner before anything goes to the server; a card on the device's own number is saved and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AddNorviTecControllerTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    private val phone = object : PhoneNumberSourceSupport {
        override fun getPhoneNumber() = "998901234567"
    }

    /**
     * The server is stopped after each test so that its threads and port do not outlive it.
     */
    @After
    fun stop() = standIn.stop()

    private val effects = mutableListOf<NorviTecEffect>()

    /**
     * Builds the store over [dao] and the device number [phone], enters a card on the signed-in
     * number and submits it, then waits until [done].
     */
    private fun submitCard(dao: NewsDao, phone: PhoneNumberSourceSupport, done: () -> Boolean) {
        standIn.signIn("998901234567")
        val store = AddNorviTecController(
            NorviTecViewModel(
                analyticsManager = fake(),
                analyticsTimer = ElapsedTimer(),
                pendingEventsManager = object : AnalyticsPendingEventsManager {
                    // Pending analytics events are dropped and never found, so no earlier event
                    // can steer the flow.
                    override fun save(event: EventParams) {}
                    override fun find(event: KClass<*>): EventParams? = null
                    override fun remove(event: KClass<*>) {}
                },
                cardReorderSupport = fake(),
                coroutineDispatchers = DispatcherProviderImpl(),
                norviTecEntityDao = dao,
                norviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java),
                messageBannerManager = object : MessageBannerManager {
                    override fun show(result: BannerResult) { banners += result }
                },
                phoneNumberSourceSupport = phone,
                resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication()),
            ),
            phone,
            StateKeeperDispatcher(),
            DefaultStoreFactory(),
        )
        // Unconfined starts the collector at once on this thread, so it is subscribed before the
        // first intent and no effect is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { store.toFlow().collect { effects += it } }

        store.accept(AddNorviTecIntent.PhoneNumberEntered("+998 90 123-45-67"))
        store.accept(AddNorviTecIntent.CardNumberEntered("8600 1234 1234 1234"))
        // Dismiss comes last, after both numbers are in the store.
        store.accept(AddNorviTecIntent.Dismiss)
        // The condition differs per test: a banner for the refusal, an effect for the save.
        idleUntil(timeoutMs = 4_000, done = done)
    }

    @Test
    fun aCardAlreadyOnTheDeviceIsRefusedWithoutAskingTheServer() {
        // The device's store holds the card already.
        val dao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, _ ->
            if (method.name == "getById") Any() else null
        } as NewsDao
        submitCard(dao, phone) { banners.isNotEmpty() }

        assertTrue(banners.single() is BannerResult.Failure)
        assertTrue(effects.isEmpty())
        // The server's request log shows that the add call never went out.
        assertTrue(standIn.backend.log().none { it.contains("card/loyal/add") })
    }

    @Test
    fun aCardOnTheDevicesOwnNumberIsSavedAndTheScreenCloses() {
        val saved = mutableListOf<Any?>()
        // clear answers an empty list, and each insert records its first argument, so saved counts
        // the inserts.
        val dao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            when (method.name) {
                "clear" -> emptyList<Any>()
                "insert" -> saved.add(args[0])
                else -> null
            }
        } as NewsDao
        // The device keeps its number with the plus.
        val devicePhone = object : PhoneNumberSourceSupport {
            override fun getPhoneNumber() = "+998901234567"
        }
        // The signed-in number has no plus while the device's number has one, so the test expects
        // the two to count as the same number.
        submitCard(dao, devicePhone) { effects.isNotEmpty() }

        assertEquals(listOf<NorviTecEffect>(NorviTecEffect.Close), effects)
        assertEquals(1, saved.size)
        assertTrue(banners.single() is BannerResult.Success)
    }
}
