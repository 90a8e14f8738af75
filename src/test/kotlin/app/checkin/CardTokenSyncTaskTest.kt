/*
 * Runs CardTokenSyncTask against a Robolectric Room database and Retrofit clients built from
 * standIn.retrofit. Analytics and the token flag are replaced by objects that record what the task
 * does. sync() starts the task with init and a callback, then invoke. It pumps the main looper
 * until the result and five analytics properties arrive, then disposes the task. Each test seeds
 * the database, syncs, and reads the cards back.
 */
package app.checkin

import analytics3.AnalyticsManager
import android.os.Looper
import api.BankCardRestClient
import api.NorviTecRestClient
import api.SelriRenRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.data.model.CardBackground
import app.di5.DatabaseModule
import database.Database
import dispatchers.DispatcherProvider
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.CardTokenSourceSupport
import testsupport.ShadowSupportOpenHelperFactory

/**
 * The home store's card sync against the backend stand-in: the stored loyalty cards get the
 * balances the server holds, and the device keeps only the cards the server still returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportOpenHelperFactory::class], instrumentedPackages = ["database"])
class CardTokenSyncTaskTest {

    private val standIn = StandIn()
    /**
     * The Config above shadows the open helper factory and instruments the database package, since
     * Robolectric applies shadows only to classes it instruments.
     */
    private val database = Database.create(RuntimeEnvironment.getApplication(), "device-uuid")
    private val loyalCards = DatabaseModule.provideNorviTecDao(database)
    /**
     * Holds the last value tracked for each analytics key; Map equality ignores order, so the
     * assertion compares content only.
     */
    private val userProperties = linkedMapOf<String, String?>()
    /**
     * The task reads this through isEnabled and sets it through enable(). It lives on the test
     * instance, so a test's second sync sees the first sync's enable.
     */
    private var tokensSent = false

    @After
    fun close() {
        (database as androidx.room.RoomDatabase).close()
        standIn.stop()
    }

    /**
     * Each stored card starts at balance 1.00 with its own title and a PINK background, so a test
     * can tell the fields the sync writes from the ones it keeps.
     */
    private fun storedCard(number: String, token: String, main: Boolean) = NorviTecEntity(
        cardPanNumber = number, cardToken = token, isMain = main, qrCodeId = "qr", title = "My card",
        background = CardBackground.PINK, balance = BigDecimal("1.00"),
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )

    /** Runs the sync as the home store starts it and gives back what it handed the store. */
    private fun sync(): CardSyncResult.Completed {
        val task = CardTokenSyncTask(
            bankCardEntityDao = DatabaseModule.provideBankCardDao(database),
            norviTecEntityDao = loyalCards,
            brariRaEntityDao = DatabaseModule.provideBrariRaDao(database),
            analyticsManager = object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) { userProperties[key] = value }
                override fun trackEvent(event: EventParams) {}
            },
            norviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java),
            bankCardRestClient = standIn.retrofit.create(BankCardRestClient::class.java),
            selriRenRestClient = standIn.retrofit.create(SelriRenRestClient::class.java),
            coroutineDispatchers = object : DispatcherProvider {
                // Real dispatchers are used, so work sent to Main runs only when Robolectric's
                // main looper is idled, which the loop below does.
                override val main = Dispatchers.Main
                override val io = Dispatchers.IO
                override val default = Dispatchers.Default
            },
            sendCardTokensSourceSupport = object : CardTokenSourceSupport {
                override fun isEnabled() = tokensSent
                override fun enable() { tokensSent = true }
            },
        )
        var result: PaymentEvent? = null
        task.init { result = it }
        task.invoke()
        // Waits at most 10 seconds; if no result has come by then, the cast on return fails
        // instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        // The stored cards are reported to analytics after the result is handed on.
        while ((result == null || userProperties.size < 5) && System.currentTimeMillis() < deadline) {
            // Idling runs queued main-thread work, and the short sleep gives the IO and Default
            // threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        task.dispose()
        return result as CardSyncResult.Completed
    }

    @Test
    fun storedCardsTakeTheServersBalanceAndCardsItNoLongerKnowsAreDropped() = runBlocking {
        standIn.signIn("998901234567")
        loyalCards.insert(storedCard("8600123412341234", "card-token-1", main = true))
        // This card's token is one the server no longer returns, so the sync drops the card.
        loyalCards.insert(storedCard("8600999999999999", "card-token-gone", main = false))

        assertTrue(sync().hasCards)

        val card = loyalCards.getById("8600123412341234") as NorviTecEntity
        assertEquals(BigDecimal("15250.00"), card.balance)
        assertEquals(AccountStatus.ACTIVE, card.state)
        // What the device chose for the card stays.
        assertEquals("My card", card.title)
        assertEquals(CardBackground.PINK, card.background)
        assertNull(loyalCards.getById("8600999999999999"))
        assertTrue(tokensSent)
        // All five slots are reported, but only the first holds a card, since one card is left.
        assertEquals(
            mapOf(
                "user_loy_card_1" to "8600123412341234", "user_loy_card_2" to "",
                "user_loy_card_3" to "", "user_loy_card_4" to "", "user_loy_card_5" to "",
            ),
            userProperties,
        )

        // Once the tokens are sent, the next sync asks for the user's cards without them.
        standIn.backend.recordPurchase("card-token-1", "tx-2001", "2026-12-10 12:00:00", BigDecimal("40000.00"), BigDecimal("400.00"))
        assertTrue(sync().hasCards)
        // The recorded purchase adds 400.00 to the synced 15250.00, giving 15650.00.
        assertEquals(BigDecimal("15650.00"), (loyalCards.getById("8600123412341234") as NorviTecEntity).balance)
    }

    @Test
    fun aRefusedBalancesCallLeavesTheStoredCardsAsTheyWere() = runBlocking {
        // No session: the stand-in answers 401.
        loyalCards.insert(storedCard("8600123412341234", "card-token-1", main = true))

        // hasCards is still true because the stored card remains.
        assertTrue(sync().hasCards)

        assertEquals(BigDecimal("1.00"), (loyalCards.getById("8600123412341234") as NorviTecEntity).balance)
        assertEquals(false, tokensSent)
        // Analytics still reports the stored card, even though the balances call was refused.
        assertEquals("8600123412341234", userProperties["user_loy_card_1"])
    }
}
