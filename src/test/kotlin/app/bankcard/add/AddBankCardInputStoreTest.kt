/*
 * Drives the bank card input store, built from the real view model, reducer setup and store
 * factory. Its collaborators are java.lang.reflect.Proxy stubs and small objects that record each
 * REST request and each banner shown. enterCard types a card number and expiry date, sends Close
 * and collects the labels emitted in the meantime. Each test changes only savedPan or response,
 * then checks what was sent, which outputs came out and which banners appeared.
 */
package app.bankcard.add

import analytics3.AnalyticsManager
import android.os.Looper
import api.BankCardRestClient
import app.card.otp.AddBankTelroLioResponse
import app.card4.SyncRepository
import app.card5.BankCardEntity
import app.error.DetailedException
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result
import support.PhoneNumberSourceSupport
import timing.ElapsedTimer

/**
 * The bank card input store: a complete card number and expiry date are sent for an OTP, unless
 * the card is on the device already or the server refuses it.
 */
@RunWith(RobolectricTestRunner::class)
class AddBankCardInputStoreTest {

    /**
     * Builds a dynamic proxy for interface T that routes every call to answer with the method name
     * and arguments, so each stub only names the methods it handles.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val banners = mutableListOf<BannerResult>()
    private val requests = mutableListOf<Any?>()
    private var savedPan: String? = null
    /**
     * Mutable so a test can switch the server's answer before building the store.
     */
    private var response: Result<AddBankTelroLioResponse> = Result.Success(AddBankTelroLioResponse("sent"))

    /**
     * fetchRecord finds a card only when its first argument equals savedPan; clearLocal returns an
     * empty list, and any other call returns null.
     */
    private val dao: SyncRepository = proxy { name, args ->
        when (name) {
            "clearLocal" -> emptyList<BankCardEntity>()
            "fetchRecord" -> if (args!![0] == savedPan) BankCardEntity(
                bankCardPanNumber = savedPan!!, bankCardToken = "t", cardType = app.data.model.CardType.VISA,
                isActive = true, isMain = false, title = "",
            ) else null
            else -> null
        }
    }

    /**
     * A new store is built on each call, but all of them share the recording lists and the current
     * response.
     */
    private fun store(): Store<AddBankCardIntent, AddBankCardInputState, AddBankCardOutput> {
        val executor = BankCardViewModel(
            analyticsManager = proxy<AnalyticsManager> { _, _ -> null },
            analyticsTimer = ElapsedTimer(),
            bankCardEntityDao = dao,
            bankCardRestClient = proxy<BankCardRestClient> { name, args ->
                if (name == "addBankTelroLio") { requests += args!![0]; response } else null
            },
            coroutineDispatchers = object : DispatcherProvider {
                override val main = Dispatchers.Main
                override val io = Dispatchers.IO
                override val default = Dispatchers.Default
            },
            messageBannerManager = object : MessageBannerManager { override fun show(result: BannerResult) { banners += result } },
            phoneNumberSourceSupport = object : PhoneNumberSourceSupport { override fun getPhoneNumber() = "998901234567" },
            resourceManager = object : ResourceManager {
                // Every string becomes "text" plus its resource id, so banner texts need no real
                // resources.
                override fun getString(resId: Int) = "text $resId"
                override fun getFormattedString(resId: Int, vararg formatArgs: Any) = "text $resId"
                override fun getStringArray(resId: Int) = emptyArray<String>()
                override fun getColor(resId: Int) = 0
            },
        )
        return AddBankCardInputStoreImpl(CardCountAction(dao), executor, StateKeeperDispatcher(), DefaultStoreFactory())
    }

    /**
     * Six rounds of running the main looper with a 15 ms sleep between them let IO-dispatched work
     * post its results back.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(15) }

    private fun enterCard(store: Store<AddBankCardIntent, AddBankCardInputState, AddBankCardOutput>): List<AddBankCardOutput> {
        val outputs = mutableListOf<AddBankCardOutput>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Labels are collected on the main dispatcher from before the first intent until the scope
        // is cancelled.
        store.labels.onEach { outputs += it }.launchIn(scope)
        idle()
        // The spaced number is 16 digits, 4000123456783456 once the spaces are removed.
        store.accept(AddBankCardIntent.CardNumberChanged("4000 1234 5678 3456"))
        store.accept(AddBankCardIntent.ExpirationDateChanged("12/29"))
        store.accept(AddBankCardIntent.Close)
        idle()
        scope.cancel()
        return outputs
    }

    @Test
    fun aCompleteCardIsSentForAnOtpAndConfirmedWithTheDashedPhoneAndTheYearFirstDate() {
        val outputs = enterCard(store())
        // Exactly one OTP request shows the complete input was sent once.
        assertEquals(1, requests.size)
        val confirm = outputs.single() as AddBankCardOutput.Confirm
        assertEquals("4000123456783456", confirm.cardNumber)
        // "12/29" becomes "2912", year first.
        assertEquals("2912", confirm.expirationDate)
        // "998901234567" from the phone support comes out as "+998 90 123-45-67".
        assertEquals("+998 90 123-45-67", confirm.phoneNumber)
    }

    @Test
    fun aCardAlreadyOnTheDeviceIsNotSent() {
        // The stored PAN is masked to its first six and last four digits, and the lookup matches
        // it, so the entered card counts as already saved.
        savedPan = "400012******3456"
        val outputs = enterCard(store())
        assertTrue(requests.isEmpty())
        assertTrue(outputs.isEmpty())
        assertTrue(banners.single() is BannerResult.Failure)
    }

    @Test
    fun errorCode5555EndsTheFlowAndOtherErrorsShowABanner() {
        // Code 5555 ends the flow with Finish and shows no banner.
        response = Result.Failure(DetailedException(null, 5555, "limit", null))
        assertEquals(listOf(AddBankCardOutput.Finish), enterCard(store()))
        assertTrue(banners.isEmpty())

        // banners is shared across both runs in this test, so a size of 1 means only the second
        // error showed a banner.
        response = Result.Failure(DetailedException(null, 400, "bad", null))
        assertTrue(enterCard(store()).isEmpty())
        assertEquals(1, banners.size)
    }
}
