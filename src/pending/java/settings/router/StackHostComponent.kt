package settings.router

import app.base.BaseComponent
import app.binding.BindingHandle
import app.cardoverlay.ChangePhoneComponent
import app.lifecycle.store.bindCompat
import app.mapping9.ResultMapper
import app.mapping9.StateMapper
import app.presenter.BralaRoSettings
import app.promotion.router2.PromotionListView
import app.settings2.Store
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost
import topup.TopUpView

class StackHostComponent(
    buildContext: RibHost,
    private val router: SettingsRouter,
    private val store: Store
) : BaseComponent(buildContext) {

    private fun bindChildStack(): BindingHandle = bindCompat(lifecycle) {
        // Store states that map to null are dropped, so the router changes only when a mapped
        // state is present.
        val stream = store.states.mapNotNull { ResultMapper.toFlow(it).state() }
        // replaceCurrent swaps the active child in place, so the back stack does not grow with
        // each state.
        stream bindTo { state -> router.replaceCurrent(state) }
    }

    // Each newly active child forwards its output to the store for as long as the child lives.
    private fun observeStackChanges() {
        router.childStackFlow.subscribe(lifecycle) { stack ->
            val component = (stack.active.instance as PromotionDetailsOverviewIntent.ChildConfig).component
            // Children of any other type are shown but send nothing to the store.
            when (component) {
                is PromotionListView -> bindCompat(component.lifecycle, true) {
                    val stream = component.state().map { StateMapper.fromPromotionList(it).state() }
                    stream bindTo store
                }
                is TopUpView -> bindCompat(component.lifecycle, true) {
                    val stream = component.state().map { StateMapper.fromTopUp(it).state() }
                    stream bindTo store
                }
                is ChangePhoneComponent -> bindCompat(component.lifecycle, true) {
                    val stream = component.state().map { StateMapper.fromChangePhone(it).state() }
                    stream bindTo store
                }
                is BralaRoSettings -> bindCompat(component.lifecycle, true) {
                    val stream = component.state().map { StateMapper.fromBralaRo(it).state() }
                    stream bindTo store
                }
                else -> Unit
            }
        }
    }

    override fun onDestroyComponent() {
        bindChildStack()
        observeStackChanges()
    }
}
