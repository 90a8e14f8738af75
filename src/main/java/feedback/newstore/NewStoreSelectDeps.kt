package feedback.newstore

import com.arkivanov.mvikotlin.core.store.StoreFactory

/** What the check-voucher data display graph ([NewStoreSelectComponent]) takes from its parent. */
interface NewStoreSelectDeps {
    val storeFactory: StoreFactory
}
