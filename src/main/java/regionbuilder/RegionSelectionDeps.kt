package regionbuilder

import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.resources.ResourceManager

/** What the stores' region selection graph ([RegionSelectionBuilder]) takes from its parent. */
interface RegionSelectionDeps {
    val storeFactory: StoreFactory
    val resourceManager: ResourceManager
}
