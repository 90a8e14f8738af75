/*
 * Drives AltaNoNode over a real MVIKotlin store whose executor records every intent and publishes
 * a details label for DataLoaded. The test checks that a range emitted into the node's input
 * Dispatcher reaches the store as RangeSelected, and that a clicked receipt comes out of the
 * node's connector as OutputData. The node is wired to a RibHost on a LifecycleRegistry. The test
 * attaches the node, resumes the lifecycle, emits and clicks, then idles the Robolectric main
 * looper before reading anything.
 */
package app.export

import android.os.Looper
import app.cache.Dispatcher
import app.card.state.AltaNoListComponent
import app.card.state.AltaNoListState
import app.card.state.CardIntent
import app.card.state.CardState
import app.card.state.NorviTecReducer
import app.connector.ConnectorState
import app.detail.di.CardNumberBuilder
import app.evsatia.CardNumberDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rib.RibHost
import transaction.TransactionDetailsConfigurationData
import java.lang.reflect.Proxy

/** The history list node: the picked range reaches its store, its store's card states go out as the list's output. */
@RunWith(RobolectricTestRunner::class)
class AltaNoNodeTest {

    /**
     * Every intent the executor received, in arrival order; the test reads index 0 and filters by
     * type, so the order matters.
     */
    private val intents = mutableListOf<CardIntent>()

    /** Records the intents; a loaded receipt is published as the details state, as the list's executor does. */
    private val executor = object : CoroutineExecutor<CardIntent, Nothing, AltaNoListState, Nothing, CardState>() {
        override fun executeIntent(intent: CardIntent) {
            intents += intent
            // publish sends a CardState label out of the store; the Message type is Nothing, so
            // this executor never reaches the reducer.
            if (intent is CardIntent.DataLoaded) publish(CardState.DataState(intent.data))
        }
    }

    /**
     * Implements AltaNoListComponent by delegating Store to a DefaultStoreFactory store. The
     * factory lambda reads the executor field, so executor must stay declared above this one:
     * field initialisers run top to bottom.
     */
    private val store = object : AltaNoListComponent, Store<CardIntent, AltaNoListState, CardState> by DefaultStoreFactory().create(
        name = "history", initialState = AltaNoListState("8600123412345678"), executorFactory = { executor }, reducer = NorviTecReducer(),
    ) {}

    @Test
    fun rangeFromTheCalendarReachesTheStoreAndAPickedReceiptGoesOut() {
        val lifecycle = LifecycleRegistry()
        val host = RibHost(DefaultComponentContext(lifecycle), null, "history")
        // A JDK proxy that answers every CardNumberDeps call with null; the test expects the
        // router's active child to stay EmptyChild.
        val deps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CardNumberDeps::class.java)) { _, _, _ -> null } as CardNumberDeps
        val input = ConnectorState()
        // input is wrapped in a Dispatcher for the node, so emitting on input is how the range
        // reaches the node.
        val node = AltaNoNode(host, AltaNoRouter(host, CardNumberBuilder(deps)), Dispatcher(input), store)

        node.onAttach()
        lifecycle.resume()
        input.emit(AltaNo.RangeConfig.RangeConfigImpl(start = 10L, end = 20L))
        val receipt = TransactionDetailsConfigurationData(cardNumber = "8600123412345678", receiptId = "r1", isVotingAvailable = false)
        node.onItemClicked(receipt)
        // Runs the main-thread work queued by the emit and the click before any assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(AltaNo.Child.EmptyChild, node.routerState.value.active.instance)
        // Close must arrive first, ahead of the RangeSelected that the emitted range produces.
        assertSame(CardIntent.Close, intents[0])
        val range = intents.filterIsInstance<CardIntent.RangeSelected>().single()
        // Pairs compare by value, so from 10 and to 20 must match the emitted start and end.
        assertEquals(10L to 20L, range.from to range.to)
        // first() suspends until the connector flow yields a value, and runBlocking holds the test
        // thread meanwhile; a flow with nothing to give never returns here.
        val output = runBlocking { node.connectorState.flow().first() }
        assertTrue(output is AltaNo.Output.OutputData)
        assertSame(receipt, (output as AltaNo.Output.OutputData).data)
    }
}
