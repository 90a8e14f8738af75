package app.lottery

import android.os.Looper
import app.lottery.component.LotteryDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loyal card offer as the QR main child opens it ([LotteryRouterBuilder]): opening a card
 * answers Active, closing the offer Inactive.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryRouterBuilderTest {

    @Test
    fun openAndCloseReachTheParentAsTheOffersStatus() {
        val deps = object : LotteryDeps {
            override val storeFactory: StoreFactory = DefaultStoreFactory()
        }
        val offer = LotteryRouterBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as LotteryInteractorContract
        val events = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { offer.connectorState.flow().collect { events += it } }

        offer.onOpenCardTapped()
        shadowOf(Looper.getMainLooper()).idle()
        offer.onCloseTapped()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Lottery.Status.Active, Lottery.Status.Inactive), events)
    }
}
