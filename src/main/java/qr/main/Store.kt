package qr.main

/**
 * The QR screen's store (made as [QrStore]): it takes the screen's [QrIntent]s and answers each
 * with a [QrState] label, which picks the screen's child; its state [ActivityList] never changes.
 */
interface Store : com.arkivanov.mvikotlin.core.store.Store<QrIntent, ActivityList, QrState>
