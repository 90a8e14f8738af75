/*
 * Feeds the recovery store the outputs of its child pages and checks its state and labels. The
 * store comes from StoreProvider.createStore over a RibHost whose lifecycle is never resumed, with
 * LoyaltyCardRecoveryExecutor and DefaultStoreFactory. Each page output goes through its
 * toPhoneEffect, toCodeEffect or toOtpEffect mapping into a StateSource, and send unwraps that
 * into an intent. The store's labels are mapped back with toStateEffect into the router
 * configurations the parent flow gets.
 */
package loyaltycard.recovery

import android.os.Looper
import app.aldatia.AldaTiaView
import app.card.model.AldaTiaUserData
import app.card.model.AvailableCard
import app.draverio.DraveRioRib
import app.mapping8.toCodeEffect
import app.mapping8.toOtpEffect
import app.mapping8.toPhoneEffect
import app.mapping8.toStateEffect
import app.store6.StoreProvider
import app.verification.FormView
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lormevik.AldaTiaInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import state.StateSource

@RunWith(RobolectricTestRunner::class)
class LoyaltyCardRecoveryStoreTest {

    private val store = StoreProvider.createStore(
        RibHost(DefaultComponentContext(LifecycleRegistry()), null, "recovery"), LoyaltyCardRecoveryExecutor(),
        DefaultStoreFactory(),
    )

    /**
     * The mapped source's state must be a LoyaltyCardRecoveryIntent; any other value fails the
     * cast with a ClassCastException.
     */
    private fun send(output: StateSource) = store.accept(output.state as LoyaltyCardRecoveryIntent)

    @Test
    fun thePagesOutputsMoveTheStepAndBackOrARecoveredCardGoUp() {
        val outputs = mutableListOf<Any?>()
        // Each label is turned into its router configuration through toStateEffect and recorded in
        // order.
        store.labels.onEach { outputs += it.toStateEffect().state }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        val user = AldaTiaUserData(birthDate = "01.02.1990", name = "Ali", patronymic = "Vali", phoneNumber = "998901234567", surname = "Karimov")
        val card = AvailableCard("8600111122223333", "1234", "998901234567", true)

        // The input page found the card on a number: the code page is next.
        send(AldaTiaView.AldaTiaState.UserDataState(user).toPhoneEffect())
        // assertSame shows that the state keeps the exact user object from the page rather than a
        // copy.
        assertSame(user, (store.state as LoyaltyCardRecoveryState.AldaTia).aldaTiaUserData)
        // The code page found several cards: the selection page shows them.
        send(FormView.FormAction.SubmitAction(listOf(card), "01.02.1990", "Ali", "Vali", "Karimov").toCodeEffect())
        // The cards list from SubmitAction is carried into the PersonalData state unchanged.
        assertEquals(listOf(card), (store.state as LoyaltyCardRecoveryState.PersonalData).cards)
        // The selection page's card limit.
        send(AldaTiaInteractor.OtpAction.Retry.toOtpEffect())
        // Retried is a single object, so identity is enough to check it.
        assertSame(LoyaltyCardRecoveryState.Retried, store.state)

        // Back from the input page and a recovered card go up to the flow and leave the step.
        send(AldaTiaView.AldaTiaState.EmptyState.toPhoneEffect())
        send(AldaTiaInteractor.OtpAction.Close.toOtpEffect())
        // Idling delivers the labels to the collector on the main dispatcher before they are
        // compared.
        shadowOf(Looper.getMainLooper()).idle()
        // EmptyState maps to Initial and Close maps to Done, in the order they were sent.
        assertEquals(listOf(DraveRioRib.RouterConfiguration.Initial, DraveRioRib.RouterConfiguration.Done), outputs)
        assertSame(LoyaltyCardRecoveryState.Retried, store.state)
    }
}
