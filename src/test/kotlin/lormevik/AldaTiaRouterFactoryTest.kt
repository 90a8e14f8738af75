package lormevik

import aldatia.RecoverNorviTecViaCardNumberDataResponse
import aldatia.RecoverNorviTecViaCardNumberRequest
import aldatia.RecoverNorviTecViaCardNumberResponse
import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card.model.AvailableCard
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.error.DetailedException
import app.launch.ActivityLauncher
import app.message.CallRib
import app.message2.BannerResult
import app.recovery.confirm.RecoveryByCardConfirmRequest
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
import evvanix.DraveRioDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import norvitec.viewmodel.DraveRioSelectionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recovery2.CardLimitComponent
import result.Result
import state.CardState
import support.CardReorderSupport

/**
 * The recovery page's card selection ([AldaTiaRouterFactory]) as the recovery router builds it:
 * the offered cards are shown, the chosen ones are confirmed with their codes and kept on the
 * device, and the page goes up closed; an inactive card opens contact support, a sixth card the
 * card limit sheet, a card the server refuses stays on the list.
 */
@RunWith(RobolectricTestRunner::class)
class AldaTiaRouterFactoryTest {

    /**
     * Not signed in here; only the first test signs in, with its own number.
     */
    private val standIn = StandIn()
    private val banners = mutableListOf<BannerResult>()
    /**
     * Entities passed to the card store's insert, in order.
     */
    private val saved = mutableListOf<Any?>()
    /**
     * Card numbers passed to the reorder support's addCard.
     */
    private val ordered = mutableListOf<String>()
    /**
     * Tokens the card store reports as already on the device; four of them push a second choice
     * over the limit.
     */
    private var tokensOnDevice = emptyList<String>()

    private fun deps(client: NorviTecRestClient) = object : DraveRioDeps {
        override fun getApi() = client
        override fun getDatabase(): ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override fun getNavigator(): DispatcherProvider = DispatcherProviderImpl()
        override fun getNotifications2(): AnalyticsManager = fake()
        override fun getPreferences() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getResources(): StoreFactory = DefaultStoreFactory()
        // The card store fake: markAllRead returns the device tokens, clear returns a copy of the
        // saved list, getAll the first saved entry, and insert appends its argument and returns
        // the add result.
        override fun getRestClient(): NewsDao = fake { name, args ->
            when (name) {
                "markAllRead" -> tokensOnDevice
                "clear" -> saved.toList()
                "getAll" -> saved.firstOrNull()
                "insert" -> saved.add(args[0])
                else -> null
            }
        }
        override fun getStorage(): ActivityLauncher = fake()
        // Records addCard's card number; the lambda returns null for every call, addCard included.
        override fun getTracker(): CardReorderSupport = fake { name, args -> if (name == "addCard") ordered += args[0] as String; null }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The lifecycle is already resumed when the page is built. The birth date and three names are
     * the data the input page collected.
     */
    private fun open(client: NorviTecRestClient, vararg cards: AvailableCard) =
        AldaTiaRouterFactory(deps(client)).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            AldaTiaData(cards.toList(), "01.02.1990", "Ali", "Vali", "Karimov"),
        ) as AldaTiaInteractor

    /**
     * Unconfined collection appends each output as it is emitted; the list is returned immediately
     * and fills later.
     */
    private fun AldaTiaInteractor.outputs() = mutableListOf<Any?>().also { outputs ->
        CoroutineScope(Dispatchers.Unconfined).launch { connectorState.flow().collect { outputs += it } }
    }

    private val AldaTiaInteractor.shown get() = (state.value as DraveRioSelectionState).renderedCards

    private val AldaTiaInteractor.overlay get() = cards.value.active.instance

    /**
     * Up to 200 rounds of idle then sleep 20 ms, about 4 seconds. It returns quietly on timeout,
     * so the assertions that follow are what fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun AldaTiaInteractor.select(number: String) {
        // single throws if no rendered card, or more than one, has this number.
        onCardSelected(shown.single { it.cardNumber == number })
        awaitMain { shown.single { it.cardNumber == number }.isSelected }
    }

    @Test
    fun aChosenCardIsConfirmedWithItsCodeKeptOnTheDeviceAndThePageGoesUpClosed() {
        standIn.signIn("998907654321")
        val client = standIn.retrofit.create(NorviTecRestClient::class.java)
        // As the input page asked for it: the card's code went to the number it is registered to.
        runBlocking { client.recoverCard(RecoverNorviTecViaCardNumberRequest("14.05.1990", "8600123412341234", "Aziz", "Rustamovich", "Karimov")) }
        val page = open(client, AvailableCard("8600123412341234", standIn.codeFromLog("998901234567"), "998901234567", true))
        val outputs = page.outputs()
        awaitMain { page.shown.size == 1 }

        page.select("8600123412341234")
        page.onContactSupportClicked()
        awaitMain { outputs.isNotEmpty() }

        assertEquals(listOf(AldaTiaInteractor.OtpAction.Close), outputs)
        assertTrue("Card 8600123412341234 recovered to 998907654321" in standIn.backend.log())
        assertEquals(listOf("8600123412341234"), ordered)
        assertEquals("card-token-1", (saved.single() as NorviTecEntity).cardToken)
        assertTrue(banners.single() is BannerResult.Success)
    }

    @Test
    fun aCardTheServerRefusesStaysOnTheListWithItsBannerAndThePageStaysOpen() {
        // Only confirmCard is answered: card …0002 fails with HTTP 400 "refused", and any other
        // card succeeds as ACTIVE with its own number echoed back.
        val client = fake<NorviTecRestClient> { name, args ->
            val number = (args[0] as? RecoveryByCardConfirmRequest)?.cardNumber
            when {
                name != "confirmCard" -> null
                number == "8600000000000002" -> Result.Failure(DetailedException(null, 400, "refused", null))
                else -> Result.Success(RecoverNorviTecViaCardNumberResponse(null, RecoverNorviTecViaCardNumberDataResponse(number!!, CardState.ACTIVE)))
            }
        }
        val page = open(client, AvailableCard("8600000000000001", "1111", "998901234567", true), AvailableCard("8600000000000002", "2222", "998901234567", true))
        val outputs = page.outputs()
        awaitMain { page.shown.size == 2 }

        page.select("8600000000000001")
        page.select("8600000000000002")
        page.onContactSupportClicked()
        // The accepted card …0001 leaves the list, while the refused …0002 stays.
        awaitMain { page.shown.size == 1 }

        assertEquals("8600000000000002", page.shown.single().cardNumber)
        assertEquals("refused", (banners.single() as BannerResult.Failure).exception?.message)
        // A partial failure emits nothing, so the page stays open for the remaining card.
        assertTrue(outputs.isEmpty())
    }

    @Test
    fun anInactiveCardOpensContactSupportWhoseCloseClosesIt() {
        // An inactive card, since its last argument is false. The client fake answers nothing,
        // which doesn't matter because selecting it opens support rather than confirming.
        val page = open(fake(), AvailableCard("8600000000000003", "3333", "998901234567", false))
        awaitMain { page.shown.size == 1 }

        page.onCardSelected(page.shown.single())
        awaitMain { page.overlay is AldaTiaInteractor.AldaTiaChild.ContactSupportChild }
        val support = page.overlay as AldaTiaInteractor.AldaTiaChild.ContactSupportChild

        support.rib.onCloseAction()
        awaitMain { page.overlay is AldaTiaInteractor.AldaTiaChild.EmptyChild }
        assertTrue(page.overlay is AldaTiaInteractor.AldaTiaChild.EmptyChild)
        // Closing support leaves the inactive card unselected.
        assertTrue(!page.shown.single().isSelected)
    }

    @Test
    fun withFourCardsOnTheDeviceASecondChoiceOpensTheCardLimitSheet() {
        tokensOnDevice = listOf("t1", "t2", "t3", "t4")
        val page = open(fake(), AvailableCard("8600000000000004", "4444", "998901234567", true), AvailableCard("8600000000000005", "5555", "998901234567", true))
        awaitMain { page.shown.size == 2 }

        // With four cards on the device, this first choice makes five, so the next one would be
        // the sixth.
        page.select("8600000000000004")
        page.onCardSelected(page.shown.single { it.cardNumber == "8600000000000005" })
        awaitMain { page.overlay is AldaTiaInteractor.AldaTiaChild.RibChild }

        assertTrue((page.overlay as AldaTiaInteractor.AldaTiaChild.RibChild).rib is CardLimitComponent)
        // The rejected second choice stays unselected while the first keeps its selection.
        assertEquals(listOf(true, false), page.shown.map { it.isSelected })

        // A tap beside the sheet (or its drag down) closes it.
        page.onCardLimitClicked()
        awaitMain { page.overlay is AldaTiaInteractor.AldaTiaChild.EmptyChild }
        assertTrue(page.overlay is AldaTiaInteractor.AldaTiaChild.EmptyChild)
    }

    @Test
    fun backFromThePageGoesUpAsRetry() {
        val page = open(fake(), AvailableCard("8600000000000006", "6666", "998901234567", true))
        val outputs = page.outputs()

        page.onBackClicked()
        awaitMain { outputs.isNotEmpty() }

        // Back emits Retry rather than Close.
        assertEquals(listOf(AldaTiaInteractor.OtpAction.Retry), outputs)
    }
}
