/*
 * Holds a store as an instance-keeper entry, disposing the store when the entry is destroyed.
 */
package app.lifecycle.store

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store

class RetainedStoreHolder(
  val store: Store<*, *, *>
) : InstanceKeeper.Instance {
  override fun onDestroy() {
    store.dispose()
  }
}
