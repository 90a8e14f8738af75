package pin

import com.arkivanov.mvikotlin.core.store.Store

/** The PIN change store as its screen sees it. */
interface PinStoreHolder : Store<PinIntent, PinState, PinEffect>
