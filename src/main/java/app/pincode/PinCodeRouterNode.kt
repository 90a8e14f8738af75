/*
 * Drives the pin code router from the verification store and feeds child output back into the
 * store. Store labels that CardStateMapper maps to a router configuration replace the current
 * stack entry. While the active child is a RibChild, its connector flow is mapped by
 * ItemStateMapper into intents bound to the store for the rib's lifecycle. A back callback sends
 * Intent2.Back and is enabled only while the active child is not Idle. All three bindings are set
 * up in onDestroyComponent.
 */
package app.pincode

import app.base.BaseComponent
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.lifecycle.store.bindCompat
import app.pincode2.Intent2
import app.pincode2.PinCodeVerificationFeature
import app.state.createBackCallback
import com.arkivanov.decompose.router.stack.replaceCurrent
import feature.mapping.view.CardStateMapper
import feature.mapping.view.ItemStateMapper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import router.childLifecycleObserver

class PinCodeRouterNode(
    host: RibHost,
    private val router: PinCodeRouter,
    private val store: PinCodeVerificationFeature,
) : BaseComponent(host) {

    private val backCallback = createBackCallback { store.accept(Intent2.Back) }

    override fun onDestroyComponent() {
        bindScreen()
        observeChildren()
        observeBackEnabled()
    }

    private fun bindScreen() =
        bindCompat(lifecycle) {
            // Casting to a nullable type lets null through for mapNotNull to drop, but throws for
            // a non-null state that is not a Configuration. replaceCurrent swaps the top entry
            // instead of pushing, so the stack keeps its size.
            store.labels
                .mapNotNull { CardStateMapper.map(it).state as PinCodeRouter.Configuration? } bindTo { router.replaceCurrent(it) }
        }

    // Routes the active child's outputs back into the store
    private fun observeChildren() {
        router.stack.childLifecycleObserver(lifecycle) {
            // Runs each time the active child changes; the cast expects every stack instance to be
            // a Child.
            val target = it.active.instance as PinCodeComponent.Child

            when (target) {
                is PinCodeComponent.Child.RibChild ->
                    bindCompat(target.rib.lifecycle, true) {
                        // A non-null mapped state must be an Intent2 or the cast throws; null
                        // states are skipped.
                        target.rib.connectorState().flow()
                            .mapNotNull { event -> ItemStateMapper.map(event).state as Intent2? }
                            .bindTo(store)
                    }
                is PinCodeComponent.Child.Idle -> Unit
            }
        }
    }

    private fun observeBackEnabled() {
        backHandler.register(backCallback)

        router.stack.childLifecycleObserver(lifecycle) {
            // Back is intercepted only when the Content child is active; on Idle the callback is
            // switched off.
            backCallback.isEnabled = it.active.instance !is PinCodeComponent.Child.Idle
        }
    }
}
