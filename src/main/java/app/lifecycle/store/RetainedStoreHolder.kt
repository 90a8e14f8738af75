package app.lifecycle.store

import com.arkivanov.essenty.instancekeeper.InstanceKeeper as ComponentContext
import com.arkivanov.mvikotlin.core.store.Store

class RetainedStoreHolder(
  val store: Store<*, *, *>
) : ComponentContext.Instance {
  /**
   * The store is disposed together with the context that retained it.
   */
  override fun onDestroy() {
    store.dispose()
  }
}
