package velmelix

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.analytics.base.EventParams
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
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.PhoneNumberSourceSupport
import timing.ElapsedTimer
import java.lang.reflect.Proxy

/**
 * The add-card flow's card data store: a card entered with the number it was issued to goes to
 * the server; a card on another account's number is handed on to be confirmed by a code.
 */
@RunWith(RobolectricTestRunner::class)
class AddNorviTecControllerTest {

    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()

    @After
    fun stop() = standIn.stop()

    private fun store(client: NorviTecRestClient) = AddNorviTecController(
        NorviTecViewModel(
            analyticsManager = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) {}
            },
            analyticsTimer = ElapsedTimer(),
            pendingEventsManager = fake<AnalyticsPendingEventsManager>(),
            cardReorderSupport = fake(),
            coroutineDispatchers = DispatcherProviderImpl(),
            // No card is stored on the device yet.
            norviTecEntityDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, _, _ -> null } as NewsDao,
            norviTecRestClient = client,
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

    private val phone = object : PhoneNumberSourceSupport {
        override fun getPhoneNumber() = "998901234567"
    }

    @Test
    fun aCardOnAnotherNumberGoesOnToBeConfirmedByCode() {
        // The other number's account and its card, as the server made them.
        standIn.signIn("998907654321")
        val client = standIn.retrofit.create(NorviTecRestClient::class.java)
        val otherCard = runBlocking { (client.getProfile() as result.Result.Success).value.data.loyalCards.single().codeCard }
        standIn.signIn("998901234567")
        val store = store(client)
        val effects = mutableListOf<NorviTecEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { store.toFlow().collect { effects += it } }

        store.accept(AddNorviTecIntent.PhoneNumberEntered("+998 90 765-43-21"))
        store.accept(AddNorviTecIntent.CardNumberEntered(otherCard))
        store.accept(AddNorviTecIntent.Dismiss)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (effects.isNotEmpty()) break
            Thread.sleep(20)
        }

        val submit = effects.single() as NorviTecEffect.SubmitCard
        assertEquals("+998 90 765-43-21", submit.phoneNumber)
        assertEquals(otherCard, submit.cardNumber)
        assertTrue(submit.isLoading)
        assertTrue(banners.isEmpty())
        assertEquals(false, store.state.requestIsLoading)
    }
}
