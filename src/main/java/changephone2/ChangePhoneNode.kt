/*
 * Implements ChangePhoneComponent over the router's stack and a cache holder. On attach it emits
 * non-null error states mapped from store labels into the fallback cache. That same cache is what
 * connectorState exposes, so consumers see those errors.
 */
package changephone2

import app.component2.BaseComponent
import app.lifecycle.store.bindCompat
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.cache.CacheHolder
import changephonenumber.StoreComponent
import kotlinx.coroutines.flow.mapNotNull
import app.mapping5.mapError
import rib.RibHost

class ChangePhoneNode(
    buildContext: RibHost,
    router: ChangePhoneRouter,
    private val connector: CacheHolder,
    private val store: StoreComponent,
) : BaseComponent(buildContext), ChangePhoneComponent {

    override val router =
        router.router

    override val connectorState
        get() = connector.fallbackCache

    override fun onAttach() {
        bindLifecycle()
    }

    private fun bindLifecycle() = bindCompat(lifecycle) {
        store.labels.mapNotNull { it.mapError().state } bindTo this@ChangePhoneNode.connector.fallbackCache::emit
    }

}
