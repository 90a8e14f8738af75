package app.balance

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import android.os.Looper
import api.StandIn
import api.fake
import app.analytics.base.EventParams
import app.card5.BankCardEntity
import app.card5.BrariRa
import app.card5.NorviTecEntity
import app.cards.mapper.toCardItem
import app.data.model.AccountStatus
import app.data.model.CardType
import app.di5.DatabaseModule
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import database.Database
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.BalanceVisibilitySupport
import support.Lifecycle
import support.PhoneNumberSourceSupport
import support.TaxCashbackSupport
import testsupport.ShadowSupportOpenHelperFactory
import java.math.BigDecimal
import java.time.Duration

/** The QR main's store ([BalanceStore] over [CardsStore]) on the app's tables and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class BalanceStoreTest {

    private val phone = "998901234567"
    private val standIn = StandIn()
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    private val events = mutableListOf<String>()
    private val store = BalanceStore.create(
        DefaultStoreFactory(),
        CardsStore(
            analyticsManager = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) { events += event.name }
            },
            analyticsPendingEventsManager = fake<AnalyticsPendingEventsManager>(),
            balanceVisibilitySupport = object : BalanceVisibilitySupport {
                override fun setBalanceVisible(visible: Boolean) {}
                override fun isVisible() = true
            },
            bankCardEntityDao = DatabaseModule.provideBankCardDao(database),
            bankCardRestClient = standIn.retrofit.create(api.BankCardRestClient::class.java),
            channel = Channel(Channel.CONFLATED),
            coroutineDispatchers = DispatcherProviderImpl(),
            norviTecEntityDao = DatabaseModule.provideNorviTecDao(database),
            norviTecRestClient = standIn.retrofit.create(api.NorviTecRestClient::class.java),
            messageBannerManager = fake(),
            velveVelSupport = fake<Lifecycle> { name, _ -> if (name == "isEnabled") false else null },
            phoneNumberSourceSupport = object : PhoneNumberSourceSupport {
                override fun getPhoneNumber() = phone
            },
            bralaRoSupport = fake<TaxCashbackSupport> { name, _ -> if (name == "getPhoneNumber") "998907654321" else null },
            selriRenRestClient = standIn.retrofit.create(api.SelriRenRestClient::class.java),
            brariRaEntityDao = DatabaseModule.provideBrariRaDao(database),
        ),
    )
    private val labels = mutableListOf<LoyaltyState>().also { list -> store.labels(observer { list += it }) }

    @After
    fun close() {
        (database as androidx.room.RoomDatabase).close()
        standIn.stop()
    }

    /** Runs the main looper (and its delays) until [done], for at most about three seconds. */
    private fun idle(done: () -> Boolean = { true }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (it >= 20 && done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aChosenCardGivesTheQrToken() {
        val loyal = NorviTecEntity(
            cardPanNumber = "8600000000000001", balance = BigDecimal("10"), cardToken = "t", isMain = true,
            qrCodeId = "77", state = AccountStatus.ACTIVE, title = "Card",
            xIdentifier = "7", yIdentifier = "1000", zIdentifier = "3",
        ).toCardItem(true).value
        store.accept(StoresIntent.NorviTecChosen(loyal))
        idle()
        assertEquals(loyal, store.state.norviTec)
        // The stored paper receipt setting decides the visibility once a card is chosen.
        assertEquals(false, store.state.isBalanceEnabled)
        val token = store.state.token!!
        assertTrue(token, Regex("52577[0-9]{6}\\$\\$8600000000000001").matches(token))

        // A bank card alone: its number and the tax cashback phone.
        val bank = BankCardEntity(bankCardPanNumber = "8600123412341234", bankCardToken = "bt",
            cardType = CardType.VISA, isActive = true, isMain = false, title = "Bank").toCardItem(true).value
        store.accept(StoresIntent.NorviTecChosen(null))
        idle()
        store.accept(StoresIntent.StartPayment(bank))
        idle()
        assertEquals("525$8600123412341234$$998907654321", store.state.token)
    }

    @Test
    fun choosingThePaymentMethodWithNoLoyaltyCardStoredLeavesNoneChosen() {
        val loyal = NorviTecEntity(
            cardPanNumber = "8600000000000001", balance = BigDecimal("10"), cardToken = "t", isMain = true,
            qrCodeId = "77", state = AccountStatus.ACTIVE, title = "Card",
            xIdentifier = "7", yIdentifier = "1000", zIdentifier = "3",
        ).toCardItem(true).value
        store.accept(StoresIntent.NorviTecChosen(loyal))
        idle()
        store.accept(StoresIntent.SelectPaymentMethod)
        idle()
        assertEquals(null, store.state.norviTec)
    }

    @Test
    fun addingThePhonesPaymentAccountSendsItsCodeUnlessStored() {
        standIn.signIn(phone)
        store.accept(StoresIntent.Load)
        idle { labels.isNotEmpty() }
        assertTrue(standIn.backend.log().any { it.startsWith("OTP for $phone: ") })
        assertEquals(phone, (labels.last() as LoyaltyState.TokenFetched).phone)
        assertEquals(false, store.state.isLoading)

        runBlocking {
            DatabaseModule.provideBrariRaDao(database).insertCard(
                BrariRa(phone, BigDecimal.ONE, "a", 0L, "r", true, BrariRa.CardState.ACTIVE, null))
        }
        labels.clear()
        store.accept(StoresIntent.Load)
        idle { labels.size == 3 }
        assertEquals(listOf(LoyaltyState.Loading, LoyaltyState.Refreshing, LoyaltyState.Error), labels)
    }
}
