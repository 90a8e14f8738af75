package app.factory6

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

/** The tax cashback delete store: [Key2] intents in, [EmptyModule] state, [Binder] labels out. */
interface BralaRoDeleteStore : Store<Key2, EmptyModule, Binder>

/** Builds the store the way its callers name it. */
fun BralaRoDeleteStore(executor: BralaRoDeleteExecutor, storeFactory: StoreFactory): BralaRoDeleteStore =
    BralaRoDeleteStoreImpl(executor, storeFactory)
