/*
 * Implements the input screen by turning UI callbacks into intents on the report store. The
 * store's labels are fed back into navigation and the connector cache. On attach it binds two
 * label flows and registers a back callback: one flow replaces the current router child, and the
 * other emits into the fallback cache.
 */
package app.welvaro

import app.cache.CacheHolder
import app.cache.Connectable
import app.component2.BaseComponent
import app.flow.toChildConfigurationFlow
import app.flow.toFlow
import com.arkivanov.mvikotlin.core.binder.Binder
import app.connector.ConnectorState
import app.lifecycle.store.bindCompat
import app.lifecycle.store.asStateKeeper
import app.navigation2.ReportListener
import app.navigation2.WelvaRoInputState
import app.navigation2.WelvaRoInputIntent
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.mapNotNull
import rib.RibHost

class WelvaRoInputNode(
    buildContext: RibHost,
    private val connector:CacheHolder,
    private val routerOverlay: WelvaRoInputRouter,
    private val store:ReportListener,
) : BaseComponent(
    buildContext = buildContext
), WelvaRoInput,Connectable {

    private val backCallback:BackCallback

    init{
        // System back is routed to onSubmitClicked, which sends DismissIntent rather than
        // BackIntent.
        backCallback = BackCallback(
            onBack = {
                onSubmitClicked()
            }
        )
    }

    override val routerState: Value<ChildStack<WelvaRoInputRouter.RouterConfiguration, WelvaRoInput.Child>> = routerOverlay.router

    override val state: Value<WelvaRoInputState> = store.asStateKeeper(
    )

    override val connectorState: ConnectorState
        get() = connector.fallbackCache

    override fun onAttach(){
        bindCompatEvents()
        backHandler.register(backCallback)
    }


    override fun onCloseClicked() {
        store.accept(intent = WelvaRoInputIntent.SubmitIntent)
    }

    override fun onBackPressed() {
        // Back is forwarded only while a web page child is shown; when the Empty child is active
        // it is ignored.
        when(routerOverlay.router.value.active.instance){
            is WelvaRoInput.Child.Rib -> store.accept(intent = WelvaRoInputIntent.BackIntent)
            else -> {}
        }
    }

    override fun onSubmitClicked() {
        store.accept(intent = WelvaRoInputIntent.DismissIntent)
    }

    override fun openWebPage(tag: String) {
        store.accept(intent = WelvaRoInputIntent.TagSelectedIntent(tag = tag))
    }

    override fun onInputChanged(input: String?) {
        // The input text, which may be null, goes to the store as a date-of-birth change.
        store.accept(intent = WelvaRoInputIntent.DateOfBirthChangedIntent(value = input))
    }

    private fun bindCompatEvents(): Binder = bindCompat(
        lifecycle = lifecycle
    ) {
        // Each label is mapped to a router configuration, and labels without one are dropped by
        // mapNotNull. A match replaces the top of the stack instead of pushing onto it.
        store.labels.mapNotNull { overlay ->
            overlay.toFlow().state as WelvaRoInputRouter.RouterConfiguration?
        } bindTo { routerOverlay.replaceCurrent(it) }
        // Labels also yield a child configuration state, which is emitted into the connector's
        // fallback cache, the same object connectorState returns.
        store.labels.mapNotNull { it.toChildConfigurationFlow().state } bindTo connector.fallbackCache::emit
    }
}
