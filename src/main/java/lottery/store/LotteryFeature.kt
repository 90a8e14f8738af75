/*
 * Builds the debit card choice store on the given StoreFactory and turns each intent into a
 * published card type; the store keeps no state.
 */
package lottery.store

import app.data.model.CardType
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/** The debit card choice's store: each button publishes the card type it chose. */
interface LotteryFeature : Store<LotteryIntent, Unit, CardType> {

    companion object {
        /**
         * The object delegates every Store call to the store that storeFactory makes, so it is a
         * LotteryFeature with no logic of its own.
         */
        fun create(storeFactory: StoreFactory): LotteryFeature =
            object : LotteryFeature, Store<LotteryIntent, Unit, CardType> by storeFactory.create(
                name = "nortalio_debit_card_store",
                initialState = Unit,
                executorFactory = { Executor() },
            ) {}
    }

    /**
     * The message type is Nothing, so the executor never changes the state, which stays Unit.
     */
    private class Executor : CoroutineExecutor<LotteryIntent, Nothing, Unit, Nothing, CardType>() {
        override fun executeIntent(intent: LotteryIntent) {
            when (intent) {
                is LotteryIntent.Select -> publish(CardType.HUMO)
                is LotteryIntent.Dismiss -> publish(CardType.VISA)
            }
        }
    }
}
