/*
 * Checks that the store from PromotionStoreModule.providePromotionStore turns each navigation
 * intent into a label carrying the matching PromotionListAction, while Refresh produces no label.
 * The observer is subscribed before any intent is sent, and the main looper is idled before the
 * assertions so work posted to the main thread has run. Refresh is checked through the
 * PromotionInputState shared with the actor, not through labels. The test also expects a second
 * call with the same host to return the identical store instance.
 */
package promotion.di

import android.os.Looper
import app.promotion.list3.PromotionListAction
import app.promotion.list3.PromotionListActor
import app.promotion.list3.PromotionListIntent
import app.promotion.view.PromotionInputState
import app.promotion.view.Tab
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost

/** The promotions router's store, as the promotions graph's module keeps it for the node. */
@RunWith(RobolectricTestRunner::class)
class PromotionStoreTest {

    /**
     * One host is shared by both provide calls, because the final assertSame expects the module to
     * hand back the same store for the same host.
     */
    private val host = RibHost(DefaultComponentContext(LifecycleRegistry()), null, "promotions")

    @Test
    fun intentsBecomeRoutesAndRefreshAsksTheListToLoadAgain() = runBlocking {
        val input = PromotionInputState()
        val store = PromotionStoreModule.providePromotionStore(host, PromotionListActor(input), DefaultStoreFactory())
        val routes = mutableListOf<PromotionListAction>()
        // Subscribing before the first accept matters: labels published before this subscription
        // would never reach the routes list.
        store.labels(observer(onNext = { routes += it }))

        store.accept(PromotionListIntent.OpenPromotionList(Tab.Promotions))
        store.accept(PromotionListIntent.SelectPromotion(7))
        store.accept(PromotionListIntent.VoucherCodeEntered("COFFEE", "C-1"))
        store.accept(PromotionListIntent.Close)
        // Refresh publishes no label; the test expects it to send LoadInput into the
        // PromotionInputState given to the actor.
        store.accept(PromotionListIntent.Refresh)
        // Idles the Robolectric main looper so anything the store posted to the main thread runs
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PromotionListAction.OpenPromotionList(Tab.Promotions), routes[0])
        assertEquals(7, (routes[1] as PromotionListAction.SelectPromotion).promotionId)
        assertEquals("C-1", (routes[2] as PromotionListAction.VoucherCodeEntered).voucherCode)
        assertSame(PromotionListAction.Close, routes[3])
        // Exactly four labels: one for each intent except Refresh.
        assertEquals(4, routes.size)
        // input is the same PromotionInputState passed to PromotionListActor, so its flow's first
        // value shows what Refresh sent.
        assertSame(PromotionInputState.LoadInput, input.flow().first())
        assertSame(store, PromotionStoreModule.providePromotionStore(host, PromotionListActor(input), DefaultStoreFactory()))
    }
}
