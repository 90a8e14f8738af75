/*
 * Supplies the payment description store for a rib host. getOrCreate on the host's lifecycle
 * decides whether the lambda builds a new PaymentDescriptionStore from the executor and factory.
 */
package solrilio

import app.lifecycle.store.getOrCreate
import app.payment2.DescriptionExecutor
import app.payment2.PaymentDescriptionApi
import app.payment2.PaymentDescriptionStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object SolriLioProvider {
  fun createStore(
    buildContext: RibHost,
    executor: DescriptionExecutor,
    storeFactory: StoreFactory
  ): PaymentDescriptionApi = buildContext.lifecycle.getOrCreate {
    PaymentDescriptionStore(executor, storeFactory)
  }
}
