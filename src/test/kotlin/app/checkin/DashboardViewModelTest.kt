package app.checkin

import app.auth5.ShowcasePolicy
import app.showcase.ShowcaseMode
import app.showcase.ShowcasePreference
import android.os.Looper
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.arkivanov.mvikotlin.core.rx.observer
import kotlinx.coroutines.launch
import navigation.NavigationItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Lifecycle

/** The home store with its executor: the end of the card sync, the tabs and the card showcase. */
@RunWith(RobolectricTestRunner::class)
class DashboardViewModelTest {

    private val preference = object : ShowcasePreference {
        override var value = ShowcaseMode.CATALOG
    }
    private val labels = mutableListOf<CheckAction>()

    private fun store(hasCards: Boolean) = HomeStore(
        velveVelSupport = object : Lifecycle {
            override fun isEnabled() = false
            override fun disable() {}
            override fun setEnabled(isEnabled: Boolean) {}
            override fun canUsePaperReceipt() = false
        },
        bootstrapper = object : CoroutineBootstrapper<PaymentEvent>() {
            // Like the card sync, it reports from the main thread once the store is bound.
            override fun invoke() {
                scope.launch { dispatch(CardSyncResult.Completed(hasCards)) }
            }
        },
        executor = DashboardViewModel(ShowcasePolicy(preference)),
        stateKeeper = StateKeeperDispatcher(),
        storeFactory = DefaultStoreFactory(),
    ).also {
        it.labels(observer(onNext = labels::add))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSyncOpensTheDashboardsOnTheMainTabAndTheCatalogTabOpensTheCatalog() {
        val store = store(hasCards = true)

        assertEquals(listOf<CheckAction>(CheckAction.Success), labels)
        assertEquals(NavigationItem.MAIN, store.state.currentTab)
        assertEquals(ShowcaseMode.CATALOG, store.state.currentShowcaseType)

        store.accept(PaymentEvent.CatalogClicked)
        assertEquals(CheckAction.Done, labels.last())
        assertEquals(NavigationItem.CATALOG, store.state.currentTab)

        store.accept(PaymentEvent.BackPressed)
        store.accept(PaymentEvent.CloseClicked)
        // A child's close empties the overlay, as back does.
        assertEquals(listOf(CheckAction.Start, CheckAction.Start), labels.takeLast(2))
        // The web page is done: the tertiary overlay goes back to no page.
        store.accept(PaymentEvent.Offers)
        assertEquals(CheckAction.Retry, labels.last())

        // A child's market link and timed check go on with their payload.
        store.accept(PaymentEvent.MarketLink("Chilonzor market", "https://example.org/m/1"))
        store.accept(PaymentEvent.TimedCardCheck("c1", "8600", 42L, "Chilonzor"))
        assertEquals(
            listOf(
                CheckAction.OpenMarket("Chilonzor market", "https://example.org/m/1"),
                CheckAction.CheckSummary("c1", "8600", 42L, "Chilonzor"),
            ),
            labels.takeLast(2),
        )
    }

    @Test
    fun nextStepsThroughTheShowcaseAndHidingTheOverlayEndsIt() {
        val store = store(hasCards = false)

        store.accept(PaymentEvent.NextClicked)
        assertEquals(ShowcaseMode.ADD, store.state.currentShowcaseType)
        store.accept(PaymentEvent.NextFromStoresClicked)
        assertEquals(ShowcaseMode.MORE, store.state.currentShowcaseType)

        store.accept(PaymentEvent.FlagEvent(false))
        assertEquals(ShowcaseMode.NOTHING, store.state.currentShowcaseType)
        assertEquals(ShowcaseMode.NOTHING, preference.value)

        // Once ended, Next and a resume keep it ended.
        store.accept(PaymentEvent.NextClicked)
        store.accept(PaymentEvent.ScreenResumed)
        assertEquals(ShowcaseMode.NOTHING, store.state.currentShowcaseType)
    }
}
