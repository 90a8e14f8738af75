/*
 * Returns the NewsStore kept in the host's instance keeper under the NewsListComponent class key.
 * A NewsListComponent is built from the executor, state keeper and store factory only when none is
 * kept yet, so later calls for the same host reuse it.
 */
package app.review.store

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.lifecycle.store.InstanceKeeperStores
import app.news2.NewsStore
import app.news2.NewsListComponent
import app.news2.NewsViewModel
import rib.RibHost

object ReviewStoreFactory {

  internal fun create(
    buildContext: RibHost,
    executor: NewsViewModel,
    storeFactory: StoreFactory
  ): NewsStore {
      val instanceKeeper: InstanceKeeper = buildContext.instanceKeeper
    return InstanceKeeperStores.getOrCreate(instanceKeeper, NewsListComponent::class) {
            NewsListComponent(executor,buildContext.stateKeeper,storeFactory)

        }
  }
}
