/*
 * Implements the phone-input screen over a PhoneInputFeature store. UI callbacks become store
 * intents, state is exposed from the store, and the child stack comes from the router passed in.
 * Store labels go out through the connector's fallback cache, but only once onAttach has bound
 * them.
 */
package app.telvazo.stack

import app.melnevex.phone.PhoneInputIntent
import app.melnevex.phone.MelneVexCardPhoneInputState
import app.melnevex.phone.PhoneInputFeature
import app.cache.CacheHolder
import app.component2.BaseComponent
import app.flow.mapper2.toEvent
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.connector.ConnectorState
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class PhoneInputNode(
    buildContext: RibHost,
    router: SelrirenRouter,
    private val connector: CacheHolder,
    private val store: PhoneInputFeature,
) : BaseComponent(buildContext = buildContext), PhoneInputComponent {

    override val routerState: Value<ChildStack<*, PhoneInputComponent.Child>> = router.router

    override val state: Value<MelneVexCardPhoneInputState> = store.asStateKeeper()

    /**
     * Delegates to the connector, so the node and the connector share the one cache that labels
     * are emitted into.
     */
    override val fallbackCache: ConnectorState
        get() = connector.fallbackCache

    /**
     * Each store label is turned into an event and mapped. Null results are dropped and the rest
     * are emitted into the connector's fallback cache for as long as the binding on the node's
     * lifecycle holds.
     */
    private fun bindWithLifecycle() {
        bindCompat(lifecycle) {
            store.labels
                    .mapNotNull { label -> label.toEvent().map() }
                    .bindTo(connector.fallbackCache::emit)
        }
    }

    override fun onAttach() {
        bindWithLifecycle()
    }

    override fun onBack() {
        store.accept(PhoneInputIntent.ConfirmIntent)
    }


    override fun onCancel() {
        store.accept(PhoneInputIntent.RetryIntent)
    }

    override fun onContinue() {
        store.accept(PhoneInputIntent.CancelIntent)
    }


    override fun onPhoneNumberEntered(phoneNumber: String) {
        store.accept(PhoneInputIntent.PhoneNumberEnteredIntent((phoneNumber)))
    }

    override fun openWebPage(tag: String) {
        store.accept(PhoneInputIntent.ShowWebPageIntent((tag)))
    }
}
