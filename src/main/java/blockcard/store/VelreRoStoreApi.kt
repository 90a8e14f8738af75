package blockcard.store

import com.arkivanov.mvikotlin.core.store.Store

/** The block-card dialog's store. */
interface VelreRoStoreApi : Store<VelreRoEvent, VelreRoState, VelreRoIntent>
