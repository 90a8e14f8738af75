/*
 * Keeps the root store and the navigation stack in step, in both directions. Store states and
 * labels that map to a configuration replace the current screen. The active screen's connector
 * output goes back to the store as intents. The store-to-router binding follows this component's
 * lifecycle, and each screen's binding follows that child's lifecycle.
 */
package app.root3

import app.auth.AuthComponent
import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import rib.RibHost
import app.pincode.PinCodeComponent
import app.root.mapper.toAuthResult
import app.root.mapper.toNavigation
import app.root.mapper.toPinCodeResult
import app.root.store.RootStore
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class RootComponent2(
    buildContext: RibHost,
    private val router: RootComponent,
	private val store: RootStore,
) : BaseComponent(buildContext) {

	private fun bindStateUpdates() = bindCompat(lifecycle) {
		// States and labels both feed the same replaceCurrent, so whichever yields a non-null
		// configuration swaps the top screen, while nulls are dropped and leave the stack
		// unchanged.
		store.states.mapNotNull { it.toNavigation().configuration } bindTo router::replaceCurrent
		store.labels.mapNotNull { it.toNavigation().configuration } bindTo router::replaceCurrent
	}

	private fun observeNavigation() {
		// Runs on every stack change and binds only the active child, tying that binding to the
		// child's own lifecycle.
		router.router.subscribe(lifecycle) { stack ->
			// The active child instance always wraps the screen component
			when (val child = (stack.active.instance as RootChild.Screen).component) {
				is AuthComponent -> bindCompat(child.lifecycle, true) {
					// Uses map rather than mapNotNull, so every connector state of the auth screen
					// is forwarded as an intent.
					child.connectorState.flow().map { it.toAuthResult().intent } bindTo store
				}
				is PinCodeComponent -> bindCompat(child.lifecycle, true) {
					// Pin code results without an intent are filtered out before reaching the
					// store.
					child.connectorState.flow().mapNotNull { it.toPinCodeResult().intent } bindTo store
				}
			}
		}
	}

	override fun onDestroyComponent() {
		bindStateUpdates()
		observeNavigation()
	}
}
