/*
 * Connects the catalog store to the router and the system back button. Store labels that map to a
 * router configuration replace the top child. A back callback sends the Opened intent to the
 * store, and it is enabled only while a child other than Empty is active.
 */
package app.catalog

import app.bankcard.detail.CatalogSpecialIntent
import app.bankcard.detail.CatalogSpecialStore
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import app.statemap.ReadyStateMapper
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class CatalogPresenter(
    buildContext: RibHost,
    private val router: CatalogRouter,
    private val store: CatalogSpecialStore,
) : BaseComponent(buildContext) {

    /**
     * The callback does not navigate by itself; it only sends Opened to the store and leaves the
     * store to decide what happens next.
     */
    private val pageStore = BackCallback { store.accept(CatalogSpecialIntent.Opened) }

    // Store labels that map to a configuration replace the current child.
    private fun bindCatalogStore() = bindCompat(lifecycle) {
        // replaceCurrent swaps the top entry, so the stack depth stays the same. A mapped state
        // that is not a Configuration throws ClassCastException at the cast.
        store.labels.mapNotNull { ReadyStateMapper.map(it).state as CatalogRouter.Configuration? } bindTo router::replaceCurrent
    }

    private fun bindRouter() {
        backHandler.register(pageStore)
        // Back handling is only enabled while a non-empty child is shown.
        router.router.subscribe(lifecycle) { stack ->
            pageStore.isEnabled = stack.active.instance !is CatalogComponent.Child.Empty
        }
    }

    override fun onDestroyComponent() {
        bindCatalogStore()
        bindRouter()
    }
}
