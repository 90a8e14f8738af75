/*
 * Connects a settings store and a child stack router in both directions. Store labels that carry a
 * router configuration replace the current child. Whenever the stack changes, an active child of a
 * recognised type has its output filtered, converted to a Choice and sent into the store.
 * Child-side bindings follow each child's own lifecycle, while the store-to-router binding follows
 * this component's lifecycle.
 */
package settings.router

import app.base.BaseComponent
import com.arkivanov.mvikotlin.core.binder.Binder
import app.cardoverlay.ChangePhoneComponent
import app.lifecycle.store.bindCompat
import app.mapping9.toFlow
import app.mapping9.toLoRouteChoice
import app.mapping9.toRatingStepChoice
import app.mapping9.toChangePhoneChoice
import app.mapping9.toChildConfigurationChoice
import app.settings2.Choice
import pin.PinEffect
import pincode.PinCodeChangeView
import kotlinx.coroutines.flow.filterIsInstance
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import app.settings2.Store
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class StackHostComponent(
    buildContext: RibHost,
    private val router: SettingsRouter,
    private val store: Store
) : BaseComponent(buildContext) {

    private fun bindChildStack(): Binder = bindCompat(lifecycle) {
        // Labels whose mapped state is null are dropped; a non-null state that is not a
        // Configuration makes the cast throw.
        val stream = store.labels.mapNotNull { it.toFlow().state as SettingsRouter.Configuration? }
        // replaceCurrent swaps only the active child, so the stack depth stays the same as labels
        // arrive.
        stream bindTo { configuration -> router.replaceCurrent(configuration) }
    }

    // Each newly active child forwards its output to the store for as long as the child lives.
    private fun observeStackChanges() {
        router.router.subscribe(lifecycle) { stack ->
            val component = stack.active.instance.getNode()
            // Only four child types are wired; any other active child sends nothing to the store.
            when (component) {
                is PromotionListView -> bindCompat(component.lifecycle, true) {
                    // Each branch keeps only the one event type the store handles for that child,
                    // and casts the converted state to Choice.
                    val stream = component.connectorState.flow().filterIsInstance<PromotionListView.LoRoute>().map { it.toLoRouteChoice().state as Choice }
                    stream bindTo store
                }
                is PinCodeChangeView -> bindCompat(component.lifecycle, true) {
                    val stream = component.connectorState.flow().filterIsInstance<PinEffect>().map { it.toRatingStepChoice().state as Choice }
                    stream bindTo store
                }
                is ChangePhoneComponent -> bindCompat(component.lifecycle, true) {
                    val stream = component.connectorState.flow().filterIsInstance<ChangePhoneComponent.ChangePhoneKey>().map { it.toChangePhoneChoice().state as Choice }
                    stream bindTo store
                }
                is BralaRoSettings -> bindCompat(component.lifecycle, true) {
                    val stream = component.connectorState.flow().filterIsInstance<BralaRoSettings.ChildConfiguration>().map { it.toChildConfigurationChoice().state as Choice }
                    stream bindTo store
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyComponent() {
        // Both bindings start here, store-to-router first, then child-to-store.
        bindChildStack()
        observeStackChanges()
    }
}
