/*
 * Connects a RecoveryViewModel store to an overlay router in both directions. Store labels become
 * overlay configurations that replace the current screen. Output from an active CallRib or
 * CardLimitComponent child is turned into RecoveryAction and sent back to the store. A back
 * callback sends ConfirmClicked, and it is enabled only while a non-empty child is shown.
 */
package lormevik

import app.base.BaseComponent
import app.lifecycle.store.bindCompat
import recovery2.CardLimitComponent
import com.arkivanov.decompose.router.stack.replaceCurrent
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.message.CallRib
import rib.RibHost
import jaldanix.toOverlayStateSource
import jaldanix.toStateSource
import norvitec.viewmodel.RecoveryAction
import norvitec.viewmodel.RecoveryViewModel

internal class RouterComponent(
    buildContext: RibHost,
    private val routerOverlay: AldaTiaOverlayComponent,
    private val store: RecoveryViewModel,
) : BaseComponent(buildContext) {

    /**
     * Back presses become a confirm action rather than a stack pop; observeOverlayVisibility
     * decides when this callback is enabled.
     */
    private val backCallback: BackCallback = BackCallback(priority = 1) {
        store.accept(RecoveryAction.ConfirmClicked)
    }

    /**
     * Привязывает метки [store] к жизненному циклу компонента, преобразует их в конфигурации
     * и заменяет ими текущий экран в [routerOverlay].
     *
     * @return Привязка.
     */
    private fun bindStore() = lifecycle.bindCompat {
        store.labels.mapNotNull {
            // mapNotNull drops labels whose state is null, so replaceCurrent only gets real
            // configurations; a non-null state of another type throws ClassCastException.
            it.toOverlayStateSource().state as AldaTiaOverlayComponent.OverlayConfiguration?
        }.bindTo(routerOverlay::replaceCurrent)
    }

    /**
     * Подписывается на стек [routerOverlay] и передаёт выход активного
     * дочернего компонента в [store].
     */
    private fun observeStackEvents() {
        routerOverlay.router.subscribe(lifecycle) {
            // Runs on every stack change, and only these two child types get a binding, scoped to
            // the child's own lifecycle.
            when (val activeRib = it.active.instance.rib) {
                is CallRib -> activeRib.lifecycle.bindCompat(
                    started = true,
                ) {
                    // Both casts are unchecked, so an event or state of any other type throws
                    // here.
                    activeRib.connectorState.flow().map {
                        (it as CallRib.Event).toStateSource().state as RecoveryAction
                    }
                        .bindTo(store::accept)
                }

                is CardLimitComponent -> activeRib.lifecycle.bindCompat(
                    started = true,
                ) {
                    activeRib.connectorState.flow().map {
                        (it as CardLimitComponent.State).toStateSource().state as RecoveryAction
                    }
                        .bindTo(store::accept)
                }

                else -> Unit
            }
        }
    }

    /**
     * Регистрирует обработчик «назад» и включает его, пока активный
     * дочерний экран не пустой.
     */
    private fun observeOverlayVisibility() {
        backHandler.register(backCallback)

        routerOverlay.router.subscribe(lifecycle) {
            // EmptyChild means no screen is shown, so back is left to other handlers.
            backCallback.isEnabled = it.active.instance !is AldaTiaInteractor.AldaTiaChild.EmptyChild
        }
    }

    override fun onDestroyComponent() {
        // Installs all three bindings together, each scoped to this component's lifecycle.
        bindStore()
        observeStackEvents()
        observeOverlayVisibility()
    }
}
