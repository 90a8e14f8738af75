package app.checkin

import app.auth5.ShowcasePolicy
import app.home.Checkout
import app.phone.flow.PhoneFlow
import app.ui.mapping.toCardCreateErrorSource
import app.ui.mapping.toEffect
import app.ui.mapping.toPhoneFlowSource
import cardpending.component.LoyaltyCardCreateErrorComponent
import app.showcase.ShowcaseMode
import app.showcase.ShowcasePreference
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import navigation.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Lifecycle

/** The home screen's store: its first state, the messages that change it and its saved state. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreTest {

    private fun support(enabled: Boolean) = object : Lifecycle {
        override fun isEnabled() = enabled
        override fun disable() {}
        override fun setEnabled(isEnabled: Boolean) {}
        override fun canUsePaperReceipt() = enabled
    }

    /** Hands each home event's message to the reducer as it is. */
    private fun store(keeper: StateKeeperDispatcher, featureEnabled: Boolean, messages: List<ScreenState>) = HomeStore(
        velveVelSupport = support(featureEnabled),
        bootstrapper = object : CoroutineBootstrapper<PaymentEvent>() {
            override fun invoke() {}
        },
        executor = object : CoroutineExecutor<PaymentEvent, PaymentEvent, HomeState, ScreenState, CheckAction>() {
            override fun executeIntent(intent: PaymentEvent) {
                if (intent is PaymentEvent.RefreshRequested) messages.forEach(::dispatch)
            }
        },
        stateKeeper = keeper,
        storeFactory = DefaultStoreFactory(),
    )

    @Test
    fun eachMessageChangesItsOwnFieldAndTheStateIsRestoredAfterRecreation() {
        val keeper = StateKeeperDispatcher()
        val store = store(
            keeper, featureEnabled = false,
            messages = listOf(
                ScreenState.Shown,
                ScreenState.Toggled(true),
                ScreenState.TypeSelection(ShowcaseMode.ADD),
                ScreenState.TabSelection(NavigationItem.STORES),
                ScreenState.Checked(true),
            ),
        )
        assertEquals(HomeState(), store.state)

        store.accept(PaymentEvent.RefreshRequested)

        assertEquals(
            HomeState(
                currentShowcaseType = ShowcaseMode.ADD,
                currentTab = NavigationItem.STORES,
                hasNewFeature = false,
                hasNewFeedAnswer = true,
                qrEnabled = true,
                isCheckExistedBrariRaLoading = true,
            ),
            store.state,
        )
        assertTrue(store.state.hasNewItems)

        // A recreated store starts from the saved state, not from the feature flag.
        val restored = store(StateKeeperDispatcher(keeper.save()), featureEnabled = true, messages = listOf(ScreenState.Hidden))
        assertFalse(restored.state.hasNewFeature)
        assertTrue(restored.state.isCheckExistedBrariRaLoading)
        restored.accept(PaymentEvent.RefreshRequested)
        assertFalse(restored.state.isCheckExistedBrariRaLoading)
        assertEquals(NavigationItem.STORES, restored.state.currentTab)
    }

    @Test
    fun aNewStoreMarksNewItemsWhileTheFeatureIsOnAndTheFlagsCanBeCleared() {
        val store = store(
            StateKeeperDispatcher(), featureEnabled = true,
            messages = listOf(ScreenState.Highlighted(false), ScreenState.Toggled(false)),
        )
        assertTrue(store.state.hasNewFeature)
        assertTrue(store.state.hasNewItems)
        assertEquals(ShowcaseMode.NOTHING, store.state.currentShowcaseType)
        assertEquals(NavigationItem.MAIN, store.state.currentTab)

        store.accept(PaymentEvent.RefreshRequested)

        assertFalse(store.state.hasNewItems)
    }

    private val labels = mutableListOf<CheckAction>()

    /** The home store with its own executor, its labels collected. */
    private fun homeStore(featureEnabled: Boolean) = HomeStore(
        support(featureEnabled), object : CoroutineBootstrapper<PaymentEvent>() { override fun invoke() {} },
        DashboardViewModel(ShowcasePolicy(object : ShowcasePreference { override var value = ShowcaseMode.NOTHING })),
        StateKeeperDispatcher(), DefaultStoreFactory(),
    ).also { it.labels(observer(onNext = { label -> labels += label })) }

    /**
     * The add existing card's phone flow hands on the number entered: the home's executor sends it up,
     * the parent's code input; a tag it hands on opens that web page, its cancel empties the overlay; the loyalty card error sheet's
     * retry goes up, the parent's card creation. Each comes as the child's own output through the
     * home's mappers.
     */
    @Test
    fun thePhoneFlowsNumberGoesUpForItsCode() {
        val store = homeStore(featureEnabled = false)

        store.accept(PaymentEvent.PhoneNumberEntered("998901234567"))

        assertEquals(CheckAction.DialPhone("998901234567"), labels.single())

        store.accept(PhoneFlow.PhoneFlowEvent.TagEntered("privacy-policy").toPhoneFlowSource().state as PaymentEvent)
        assertEquals(CheckAction.WebPage("privacy-policy"), labels.last())
        store.accept(PhoneFlow.PhoneFlowEvent.Dismissed.toPhoneFlowSource().state as PaymentEvent)
        assertEquals(CheckAction.Start, labels.last())
        store.accept(LoyaltyCardCreateErrorComponent.Output.RetryRequested.toCardCreateErrorSource().state as PaymentEvent)
        assertEquals(CheckAction.Failure, labels.last())
        assertSame(Checkout.Event.TapEvent, labels.last().toEffect().state)
    }

    /**
     * The MORE tab's event opens the more menu with the feedback answer's badge alone (the paper
     * receipts' new feature, also behind the tab's badge, the menu reads itself); a catalog
     * position, the same event with a quantity, opens no menu.
     */
    @Test
    fun theMoreTabOpensTheMenuWithTheFeedbackBadgeAndACatalogPositionDoesNot() {
        val store = homeStore(featureEnabled = true)
        assertTrue(store.state.hasNewItems)

        store.accept(PaymentEvent.QuantityChanged(3))
        store.accept(PaymentEvent.QuantityChanged())

        assertEquals(CheckAction.Visibility(false), labels.single())
    }
}
