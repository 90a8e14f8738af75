/*
 * Builds the recovery code page with FormFactory. Its network client is a Retrofit service over
 * the StandIn backend, and its storage, banners and SMS source are in-memory lists and flows. Each
 * test signs in one account and first asks the backend to send a code for a card reached through
 * the owner number; codeFromLog reads that code back from the backend's log. The page then
 * receives a code through submitOtp, through an SMS on the shared flow, or from cards already in
 * its input. The tests read the page's outputs, its state, the stored entities, the banners and
 * the backend's profile.
 */
package app.verification

import aldatia.RecoverNorviTecViaCardNumberRequest
import aldatia.RecoverNorviTecViaPhoneNumberRequest
import analytics3.AnalyticsManager
import android.os.Looper
import api.NorviTecRestClient
import api.StandIn
import api.fake
import app.card.model.AldaTiaUserData
import app.card.model.ParcelableRecoverableCard
import app.card4.NewsDao
import app.card5.NorviTecEntity
import app.error.DetailedException
import app.message2.BannerResult
import app.norvitec.recovery.RecoveryOtpDeps
import app.otp.resend.DraveRioOtpState
import app.recovery.confirm.RecoveryByPhoneConfirmRequest
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import smsretriever.Clock2
import smsretriever.SmsResult
import support.CardReorderSupport
import support.SendOtpSourceSupport
import testsupport.awaitMain

/**
 * The recovery page's code page, built by its builder over its graph, against the backend
 * stand-in: another account's card, asked for by its number and holder's data, is recovered with
 * the code the server sent to the card's number and handed on; a wrong code is refused and
 * cleared, and back leaves the page; a resent code replaces the first.
 */
@RunWith(RobolectricTestRunner::class)
class FormFactoryTest {

    private val standIn = StandIn()
    /**
     * The number the code goes to; every codeFromLog call in this class reads by it.
     */
    private val owner = "998901234567"
    private val card = "8600123412341234"
    /**
     * Every banner the page shows, in order; the single() asserts rely on there being exactly one.
     */
    private val banners = mutableListOf<BannerResult>()
    /**
     * Entities the page inserted through the NewsDao proxy below.
     */
    private val stored = mutableListOf<NorviTecEntity>()
    private val rest: NorviTecRestClient = standIn.retrofit.create(NorviTecRestClient::class.java)
    /**
     * The extra buffer of one lets tryEmit hand an SMS to the page's collector without suspending.
     * With no collector, the value would be dropped.
     */
    private val sms = MutableSharedFlow<SmsResult>(extraBufferCapacity = 1)

    private val deps = object : RecoveryOtpDeps {
        override fun getResources() = DefaultStoreFactory()
        override fun getNavigator() = DispatcherProviderImpl()
        override fun getPreferences() = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override fun getNotifications2() = fake<AnalyticsManager>()
        override fun getDatabase() = fake<ResourceManager>()
        // NewsDao proxy over stored: clear answers with a copy of the list, getAll with the first
        // entity or null, and getById with the entity whose pan equals the first argument. insert
        // appends, and any other method returns null.
        override fun getRestClient() = Proxy.newProxyInstance(NewsDao::class.java.classLoader, arrayOf(NewsDao::class.java)) { _, method, args ->
            when (method.name) {
                "clear" -> stored.toList()
                "getAll" -> stored.firstOrNull()
                "getById" -> stored.firstOrNull { it.cardPanNumber == args[0] }
                "insert" -> { stored += args[0] as NorviTecEntity; Unit }
                else -> null
            }
        } as NewsDao
        override fun getApi() = rest
        override fun getTracker() = fake<CardReorderSupport>()
        // The page's SMS results are the sms flow, so tryEmit in a test delivers a message to it.
        override fun getSession() = object : Clock2 {
            override fun smsResults() = sms
        }
        // The handler answers isExpired with true and every other call with null.
        override fun getConfig() = fake<SendOtpSourceSupport> { name, _ -> if (name == "isExpired") true else null }
    }

    private val lifecycle = LifecycleRegistry().apply { resume() }
    /**
     * Passed as the page's back handler, so back.back() in a test acts like a system back press.
     */
    private val back = BackDispatcher()

    @After
    fun stop() = standIn.stop()

    /** The page opened after the input page asked for the card, by its number, from another account. */
    private fun open(
        data: AldaTiaUserData = AldaTiaUserData("14.05.1990", card, "Aziz", "Rustamovich", null, "Karimov"),
        ask: suspend () -> Unit = { rest.recoverCard(RecoverNorviTecViaCardNumberRequest("14.05.1990", card, "Aziz", "Rustamovich", "Karimov")) },
    ): Pair<FormView, List<Any?>> {
        // The signed-in account is not owner, so the card belongs to another account.
        standIn.signIn("998907654321")
        // The request makes the backend send a code, which codeFromLog then finds in its log.
        // Callers can pass a different request, or an empty one when the code was already used.
        runBlocking { ask() }
        val page = FormFactory(deps).build(
            DefaultComponentContext(lifecycle, backHandler = back),
            FormInput(data),
        ) as FormView
        val seen = mutableListOf<Any?>()
        // Unconfined starts collecting at once on this thread, so each later output is appended to
        // seen as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { page.connectorState.flow().collect { seen += it } }
        return page to seen
    }

    /**
     * Reads the page's store state; the cast fails if the state type changes.
     */
    private val FormView.value get() = state.state as DraveRioOtpState

    @Test
    fun theCodeSentToTheCardsNumberRecoversTheCardWhichIsKeptAndHandedOn() {
        val (page, outputs) = open()

        // The code read from the log is the one the backend sent to owner, so this submission is
        // accepted.
        page.submitOtp(standIn.codeFromLog(owner))

        awaitMain { outputs.isNotEmpty() }
        assertEquals(listOf<Any?>(FormView.FormAction.BackAction), outputs)
        // The recovered card is inserted exactly once, and the banner shown is a success.
        assertEquals(card, stored.single().cardPanNumber)
        assertTrue(banners.single() is BannerResult.Success)
        assertTrue(page.value.addNorviTecRequestState.isSuccess)
        // The server side changed as well: the signed-in profile now lists the card.
        val cards = runBlocking { (rest.getProfile() as Result.Success).value.data.loyalCards.map { it.codeCard } }
        assertTrue(card in cards)
    }

    @Test
    fun theCodeInAnSmsIsTakenFromItsTextAndRecoversTheCard() {
        val (_, outputs) = open()

        // The code is embedded in other text, so the page has to extract it from the message
        // before submitting.
        sms.tryEmit(SmsResult.Success("Code ${standIn.codeFromLog(owner)}, valid 5 min"))

        // Waiting on either an output or a banner also ends the wait on failure, so the asserts
        // below report what went wrong.
        awaitMain { outputs.isNotEmpty() || banners.isNotEmpty() }
        assertEquals(listOf<Any?>(FormView.FormAction.BackAction), outputs)
        assertEquals(card, stored.single().cardPanNumber)
    }

    @Test
    fun byPhoneTheCodeAnswersTheHoldersCardsOnThatNumberWhichGoOnToTheSelection() {
        // No card number but a phone number, so the recovery goes by phone.
        val byPhone = AldaTiaUserData("14.05.1990", null, "Aziz", "Rustamovich", owner, "Karimov")
        val (_, outputs) = open(byPhone) {
            rest.recoverNorviTec(RecoverNorviTecViaPhoneNumberRequest("14.05.1990", "Aziz", "Rustamovich", owner, "Karimov"))
        }

        sms.tryEmit(SmsResult.Success(standIn.codeFromLog(owner)))

        awaitMain { outputs.isNotEmpty() || banners.isNotEmpty() }
        // By phone the page hands on a selection instead of going back: the owner number's one
        // card, active, plus the surname, with nothing stored yet.
        val selection = outputs.single() as FormView.FormAction.SubmitAction
        assertEquals(listOf(card), selection.cards.map { it.cardNumber })
        assertTrue(selection.cards.single().isActive)
        assertEquals("Karimov", selection.surname)
        assertTrue(stored.isEmpty())
    }

    @Test
    fun aSingleCardThatCameWithThePageIsRecoveredWithItsOwnCodeAtOnce() {
        // Confirms by phone before the page opens, then turns the returned cards into the page's
        // input. With exactly one card, the page recovers it without any code entry, so open gets
        // an empty request.
        standIn.signIn("998907654321")
        val cards = runBlocking {
            rest.recoverNorviTec(RecoverNorviTecViaPhoneNumberRequest("14.05.1990", "Aziz", "Rustamovich", owner, "Karimov"))
            val confirm = RecoveryByPhoneConfirmRequest(standIn.codeFromLog(owner), "14.05.1990", "Aziz", "Rustamovich", owner, "Karimov")
            (rest.confirmRecoveryByPhone(confirm) as Result.Success).value.cards.map { ParcelableRecoverableCard(it.cardNumber, it.code) }
        }

        val (_, outputs) = open(AldaTiaUserData("14.05.1990", null, "Aziz", "Rustamovich", owner, "Karimov", cards)) {}

        awaitMain { outputs.isNotEmpty() || banners.isNotEmpty() }
        assertEquals(listOf<Any?>(FormView.FormAction.BackAction), outputs)
        assertEquals(card, stored.single().cardPanNumber)
    }

    @Test
    fun aWrongCodeIsRefusedAndClearedAndBackLeavesThePage() {
        val (page, outputs) = open()
        // Picks whichever of two literals differs from the code sent, so the submitted code is
        // always wrong.
        val wrong = if (standIn.codeFromLog(owner) == "000000") "111111" else "000000"

        page.submitOtp(wrong)

        awaitMain { banners.isNotEmpty() }
        // The backend refuses the code with 422, which reaches the failure banner as a
        // DetailedException.
        assertEquals(422, ((banners.single() as BannerResult.Failure).exception as DetailedException).code)
        assertTrue(page.value.addNorviTecRequestState.isFailure)
        // The refused code is removed from state, and nothing is output or stored.
        assertNull(page.value.otpCode)
        assertTrue(outputs.isEmpty() && stored.isEmpty())

        // After a failed code, back produces ClearAction rather than BackAction.
        back.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(FormView.FormAction.ClearAction), outputs)
    }

    @Test
    fun aResentCodeReplacesTheFirstAndCountsAsASend() {
        val (page, outputs) = open()
        // Baseline of codes sent to owner, including the one from open's request.
        val sent = standIn.backend.log().count { it.startsWith("OTP for $owner") }

        page.resendCode()
        awaitMain { page.value.resendOtpCodeRequestState.isSuccess }
        // sendOtpCount is 1 after one resend, while the backend log grows by exactly one send over
        // the baseline.
        assertEquals(1, page.value.sendOtpCount)
        assertEquals(sent + 1, standIn.backend.log().count { it.startsWith("OTP for $owner") })

        // The code read now must be the resent one, since it replaces the first, and it is
        // accepted.
        page.submitOtp(standIn.codeFromLog(owner))
        awaitMain { outputs.isNotEmpty() || banners.isNotEmpty() }
        assertEquals(listOf<Any?>(FormView.FormAction.BackAction), outputs)
    }
}
