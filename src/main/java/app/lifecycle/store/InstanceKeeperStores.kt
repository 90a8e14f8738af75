package app.lifecycle.store

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store

fun InstanceKeeper.getOrCreate(
  key: Any,
  factory: () -> Store<*, *, *>
): Store<*, *, *> {
  // The cast throws if the key holds an entry of another type; the factory runs only when the key
  // is empty.
  var holder = get(key) as RetainedStoreHolder?
  if (holder == null) {
    holder = RetainedStoreHolder(factory())
    put(key, holder)
  }
  return holder.store
}

/**
 * The store kept under [key] in this instance keeper, built by [factory] the first time the key is
 * asked for.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Store<*, *, *>> InstanceKeeper.getOrCreateStore(key: Any, factory: () -> T): T =
  getOrCreate(key, factory) as T

/**
 * The stores that a screen keeps over configuration changes: one store per key in the screen's
 * instance keeper, built by [factory] the first time the key is asked for.
 */
object InstanceKeeperStores {
  fun <T : Store<*, *, *>> getOrCreate(
    instanceKeeper: InstanceKeeper,
    key: Any,
    factory: () -> T
  ): T = instanceKeeper.getOrCreateStore(key, factory)
}
