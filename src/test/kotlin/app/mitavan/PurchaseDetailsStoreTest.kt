/*
 * Assembles a LanvaTecComponent from a NorviTecViewModel bootstrapper and a
 * NorviTecHistoryViewModel executor, both given REST clients from a signed-in StandIn. Every label
 * the component emits and every banner shown is recorded. Each test builds a store from a card
 * number and a transaction id, then uses awaitMain to wait until the loaded state or the expected
 * effects appear.
 */
package app.mitavan

import analytics3.AnalyticsManager
import api.NorviTecRestClient
import api.StandIn
import app.analytics.base.EventParams
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.data.model.AccountStatus
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import gallenex.PaymentsRouterFactory
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale
import lanvatec.PaymentsPayload
import network.StoreReviewRestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.LanguageSourceSupport
import testsupport.awaitMain

/**
 * The purchase details store (opened from a push with the card and the transaction only) loads the
 * purchase from the backend stand-in, and the purchase's receipt for the store review.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseDetailsStoreTest {

    /**
     * Signed in when the field is created, before any client is made from its retrofit.
     */
    private val standIn = StandIn().apply { signIn("998901234567") }
    private val banners = mutableListOf<BannerResult>()
    private val effects = mutableListOf<NorviTecEffect>()

    private val card = NorviTecEntity(
        cardPanNumber = "8600123412341234", balance = BigDecimal("15250.00"), cardToken = "card-token-1", isMain = true,
        qrCodeId = "QR-8600123412341234", state = AccountStatus.ACTIVE, title = "My card",
        xIdentifier = "x", yIdentifier = "y", zIdentifier = "z",
    )
    /**
     * A reflection proxy: getById returns card only when asked for this card's pan number, and
     * every other call returns null.
     */
    private val newsDao = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
        if (method.name == "getById" && args[0] == card.cardPanNumber) card else null
    } as NewsDao
    /**
     * Both view models share this manager, so banners from loading and from the receipt flow land
     * in one list.
     */
    private val bannerManager = object : MessageBannerManager {
        override fun show(result: BannerResult) { banners += result }
    }

    private fun store(cardNumber: String, transactionId: String): LanvaTecComponent {
        // The payload carries only the card number and the transaction id; data is null, so the
        // details come from the backend.
        val payload = PaymentsPayload(cardNumber = cardNumber, transactionId = transactionId, data = null)
        val bootstrapper = NorviTecViewModel(
            object : LanguageSourceSupport { override fun getLocale(): Locale = Locale.ENGLISH },
            newsDao, standIn.retrofit.create(NorviTecRestClient::class.java), DispatcherProviderImpl(), payload,
            bannerManager, AndroidResourceProvider(RuntimeEnvironment.getApplication()),
        )
        val executor = NorviTecHistoryViewModel(
            object : AnalyticsManager {
                override fun trackEvent(key: String, value: String?) {}
                override fun trackEvent(event: EventParams) {}
            },
            DispatcherProviderImpl(), bannerManager, PaymentsRouterFactory(),
            standIn.retrofit.create(StoreReviewRestClient::class.java),
        )
        // The labels observer is attached right after the component is built and collects every
        // effect into effects.
        return LanvaTecComponent(bootstrapper, executor, payload, StateKeeperDispatcher(), DefaultStoreFactory())
            .apply { labels(observer { effects += it }) }
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun aPurchaseLoadsByItsTransactionAndItsReceiptComesForTheStoreReview() {
        val store = store(card.cardPanNumber, "tx-1001")
        // Also waits for isRequestingStoreReview to be false, so that the receipt request below
        // does not start while one is still running.
        awaitMain("details") { store.state.purchaseDetails != null && !store.state.isRequestingStoreReview }
        val details = store.state.purchaseDetails!!
        assertEquals("CHK-1001", details.receiptId)
        // The amount is formatted with a space for grouping and a comma before the decimals, even
        // though the locale given is English.
        assertEquals("125 000,00", details.amount)
        assertEquals("Amir Temur", details.serviceTitle)
        assertEquals("Amir Temur avenue 1", details.marketAddress)
        assertTrue(details.isVotingAvailable)

        // The argument of OpenReceipt becomes the review's rating, as the assertion on rating 4
        // below shows.
        store.accept(NorviTecIntent.OpenReceipt(4))
        awaitMain("receipt") { effects.any { it is NorviTecEffect.ShowReceipt } }
        // The effect's data is turned into a request and then into a display model for English so
        // its fields can be read.
        val review = (effects.last() as NorviTecEffect.ShowReceipt).data.toRequest().toDisplayModel(Locale.ENGLISH)
        assertEquals("CHK-1001", review.checkId)
        assertEquals(card.cardPanNumber, review.cardNumber)
        assertEquals("Amir Temur avenue 1", review.marketAddress)
        // The positive and negative tag lists come back in the order the backend sends them.
        assertEquals(listOf("clean", "staff"), review.positiveTags)
        assertEquals(listOf("queue"), review.negativeTags)
        assertEquals(4, review.rating)
        // Once the receipt is shown the request flag is back to false.
        assertEquals(false, store.state.isRequestingStoreReview)
    }

    @Test
    fun aPurchaseOpenedByItsCardShowsTheStoredCardsTitle() {
        val store = store(card.cardPanNumber, "tx-1001")
        awaitMain("details") { store.state.purchaseDetails != null }
        // cardTitle comes from the card the NewsDao proxy returns for the pan number, since the
        // payload carries only the number.
        assertEquals("My card", store.state.cardTitle)
    }

    @Test
    fun aTransactionTheServerDoesNotKnowGoesBackWithABanner() {
        val store = store(card.cardPanNumber, "tx-404")
        // For an unknown transaction, both the ShowBack effect and a banner must arrive before the
        // state is checked.
        awaitMain("back") { effects.contains(NorviTecEffect.ShowBack) && banners.isNotEmpty() }
        assertEquals(null, store.state.purchaseDetails)
        // Exactly one banner, a Failure, is shown.
        assertTrue(banners.single() is BannerResult.Failure)
    }
}
